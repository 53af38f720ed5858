// Stand-in for an emoji library's text-view helper.
package emoji

import android.widget.TextView

class TextViewHelper(@JvmField val view: TextView)
