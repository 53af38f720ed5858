// Stand-in for a support library's context compatibility helpers.
package compat

import android.content.Context
import java.io.File

object ContextDirs {
    @JvmStatic
    fun noBackupDir(context: Context): File = context.noBackupFilesDir
}
