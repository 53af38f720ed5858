package app.web

import android.Manifest
import android.content.DialogInterface
import ir.pelderix.app.ui.MainActivity

// Buttons of the "Locations" dialog: 0 is "Allow", 1 is "Don't Allow".
class DialogClickListener(val activity: MainActivity, val which: Int) : DialogInterface.OnClickListener {
    /**
     * The choice comes from the which given at construction; the clicked button argument is not
     * read.
     */
    override fun onClick(dialog: DialogInterface, button: Int) {
        if (which == 0) {
            activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0)
        } else {
            dialog.cancel()
        }
    }
}
