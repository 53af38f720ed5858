/*
 * Checks the protobuf lite messages of this package by encoding them with toByteArray and decoding
 * them through each default instance's parser. Tests fill fields directly instead of using
 * builders, and they compare ByteString fields by content. They cover round trips, default values
 * writing nothing, and merging of concatenated encodings and of builders. They also cover skipping
 * unknown fields, rejecting truncated input, the mode number mapping and negative integers in both
 * varint encodings.
 */
package app.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class MessagesTest {
    private static byte[] write(GeneratedMessageLite<?, ?> m) {
        return m.toByteArray();
    }

    /**
     * The cast to T is unchecked, so naming the wrong message type fails only where the caller
     * casts or assigns the result.
     */
    @SuppressWarnings("unchecked")
    private static <T> T parse(GeneratedMessageLite<?, ?> defaultInstance, byte[] b) throws InvalidProtocolBufferException {
        return (T) defaultInstance.getParserForType().parseFrom(b);
    }

    // An empty value is the shared empty string, as the parser reads it.
    private static ByteString bytes(String s) {
        return s.isEmpty() ? ByteString.EMPTY : str(s);
    }

    private static ByteString str(String s) {
        return ByteString.copyFromUtf8(s);
    }

    /**
     * Writes the package-visible fields directly. The note goes through bytes, so an empty note
     * equals the unset default and is not written.
     */
    private static Coordinate coordinate(int lat, int lon, String note) {
        Coordinate c = new Coordinate();
        c.latitude_ = lat;
        c.longitude_ = lon;
        c.note_ = bytes(note);
        return c;
    }

    @Test
    public void messagesRoundTripThroughBytes() throws Exception {
        Header h = new Header();
        h.coordinate_ = coordinate(-5, 7, "n");
        // Empty submessages such as Details are set to check that a present but empty message
        // decodes as non-null.
        h.details_ = new Details();
        h.mode_ = 3;
        Item item = new Item();
        item.version_ = 2;
        item.header_ = h;
        item.label_ = bytes("l");
        item.comment_ = bytes("c");
        Request request = new Request();
        // 300 exceeds 127, so count needs a multi-byte varint.
        request.count_ = 300;
        request.item_ = item;
        request.data_ = bytes("d");

        Request r = parse(Request.DEFAULT_INSTANCE, write(request));
        assertEquals(300, r.count_);
        assertEquals(str("d"), r.data_);
        assertEquals(2, r.item_.version_);
        assertEquals(str("l"), r.item_.label_);
        assertEquals(str("c"), r.item_.comment_);
        assertEquals(3, r.item_.header_.mode_);
        assertNotNull(r.item_.header_.details_);
        Coordinate c = r.item_.header_.coordinate_;
        assertEquals(-5, c.latitude_);
        assertEquals(7, c.longitude_);
        assertEquals(str("n"), c.note_);

        Bounds bounds = new Bounds();
        bounds.offset_ = new Offset();
        bounds.limit_ = new Limit();
        Bounds b = parse(Bounds.DEFAULT_INSTANCE, write(bounds));
        assertNotNull(b.offset_);
        assertNotNull(b.limit_);

        Record record = new Record();
        record.level_ = 4;
        record.location_ = new Location();
        record.label_ = new Label();
        Record rc = parse(Record.DEFAULT_INSTANCE, write(record));
        assertEquals(4, rc.level_);
        assertNotNull(rc.location_);
        assertNotNull(rc.label_);
    }

    @Test
    public void unsetFieldsWriteNothing() throws Exception {
        GeneratedMessageLite<?, ?>[] empty = {new Bounds(), new Coordinate(), new Header(), new Item(), new Record(),
            new Request(), new Offset(), new Limit(), new Details(), new Location(), new Label()};
        for (GeneratedMessageLite<?, ?> m : empty) {
            assertEquals(0, write(m).length);
        }
        // Zero numbers and empty bytes are not written, so only the nonzero longitude produces
        // output. An empty Item on a Request still writes two bytes, which keeps its presence.
        assertArrayEquals(new byte[] {16, 1}, write(coordinate(0, 1, "")));
        Request r = new Request();
        r.item_ = new Item();
        assertArrayEquals(new byte[] {18, 0}, write(r));
    }

    /**
     * Both encodings carry a header, so the parser merges them. The first has coordinate (1, 0,
     * "a"); the second has (0, 2, "") and mode 1. The second omits its zero latitude and empty
     * note, so the result keeps latitude 1 and note "a" and takes longitude 2 and mode 1.
     */
    @Test
    public void repeatedNestedFieldMergesIntoFirst() throws Exception {
        Item first = new Item();
        first.header_ = new Header();
        first.header_.coordinate_ = coordinate(1, 0, "a");
        Item second = new Item();
        second.header_ = new Header();
        second.header_.coordinate_ = coordinate(0, 2, "");
        second.header_.mode_ = 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(write(first));
        out.write(write(second));

        Header h = ((Item) parse(Item.DEFAULT_INSTANCE, out.toByteArray())).header_;
        assertEquals(1, h.mode_);
        assertEquals(1, h.coordinate_.latitude_);
        assertEquals(2, h.coordinate_.longitude_);
        assertEquals(str("a"), h.coordinate_.note_);
    }

    @Test
    public void builderMergeKeepsSetFieldsAndTakesOthersSetOnes() {
        // Merging (0, 3, "") into (1, 2, "a") gives (1, 3, "a"): only the other message's
        // non-default fields overwrite. A non-empty note such as "b" does replace the old one.
        Coordinate m = coordinate(1, 2, "a").toBuilder().mergeFrom(coordinate(0, 3, "")).buildPartial();
        assertEquals(1, m.latitude_);
        assertEquals(3, m.longitude_);
        assertEquals(str("a"), m.note_);
        assertEquals(str("b"), m.toBuilder().mergeFrom(coordinate(0, 0, "b")).buildPartial().note_);

        Header a = new Header();
        a.coordinate_ = coordinate(1, 0, "");
        a.mode_ = 2;
        a.details_ = new Details();
        Header b = new Header();
        b.coordinate_ = coordinate(0, 5, "");
        // The merge recurses into coordinate for latitude 1 and longitude 5. It keeps mode 2
        // because b's mode is 0, and it keeps the details that b lacks. The last check shows that
        // a's own coordinate is left unchanged.
        Header h = a.toBuilder().mergeFrom(b).buildPartial();
        assertEquals(2, h.mode_);
        assertEquals(1, h.coordinate_.latitude_);
        assertEquals(5, h.coordinate_.longitude_);
        assertNotNull(h.details_);
        assertEquals(0, a.coordinate_.longitude_);
    }

    @Test
    public void unknownTagsAreSkipped() throws Exception {
        // Field 5 varint, field 6 bytes, field 7 fixed32, then latitude 3.
        byte[] in = {40, 7, 50, 2, 1, 2, 61, 0, 0, 0, 0, 8, 3};
        // Each unknown field is stepped over by its wire type, so the known field after them is
        // still read.
        assertEquals(3, ((Coordinate) parse(Coordinate.DEFAULT_INSTANCE, in)).latitude_);
        // An offset holding an unknown field, then an empty limit.
        Bounds b = parse(Bounds.DEFAULT_INSTANCE, new byte[] {10, 2, 8, 1, 18, 0});
        // Skipping the unknown field stays inside the offset's length, so the outer parse resumes
        // at the limit.
        assertNotNull(b.offset_);
        assertNotNull(b.limit_);
    }

    @Test
    public void truncatedInputFailsWithParseException() {
        // Each input ends before a varint or a declared length is complete. Parsing must throw
        // rather than return a partly filled Request, and in the last case a varint may not run
        // past its enclosing item.
        byte[][] inputs = {
            {8, (byte) 0xAC}, // count varint cut short
            {26, 3, 'x'}, // data shorter than its length
            {18, 5, 8}, // item shorter than its length
            {18, 2, 8, (byte) 0x80}, // item's version varint cut at the item's end
        };
        for (byte[] in : inputs) {
            assertThrows(InvalidProtocolBufferException.class, () -> parse(Request.DEFAULT_INSTANCE, in));
        }
    }

    @Test
    public void modeNumberMapsKnownModesAndFallsBackToFive() {
        // Modes 0 to 3 map to numbers 1 to 4, and any other mode, here 4 and -1, maps to 5. Mode
        // 2, for instance, gives 3.
        int[][] cases = {{0, 1}, {1, 2}, {2, 3}, {3, 4}, {4, 5}, {-1, 5}};
        for (int[] c : cases) {
            Header h = new Header();
            h.mode_ = c[0];
            assertEquals(c[1], h.getModeNumber());
        }
    }

    @Test
    public void bothIntEncodingsRoundTripNegatives() throws Exception {
        Header h = new Header();
        h.mode_ = -1; // int32: sign-extended to ten bytes after the tag
        Request r = new Request();
        r.count_ = -1; // uint32: five bytes after the tag
        byte[] hb = write(h);
        byte[] rb = write(r);
        assertEquals(11, hb.length);
        assertEquals(6, rb.length);
        // Both fields decode back to -1. The uint32 value returns the same 32 bits, which read as
        // a negative Java int.
        assertEquals(-1, ((Header) parse(Header.DEFAULT_INSTANCE, hb)).mode_);
        assertEquals(-1, ((Request) parse(Request.DEFAULT_INSTANCE, rb)).count_);
    }
}
