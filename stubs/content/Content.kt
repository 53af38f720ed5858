// Stand-in for a support library's content-info accessor.
package content

import android.content.ClipData
import android.view.ContentInfo

interface ContentAccessor {
    fun getClip(): ClipData
    fun getFlags(): Int
    fun getSource(): Int
    fun getContentInfo(): ContentInfo
}
