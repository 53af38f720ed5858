package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

// A dialog with its title and a button that closes it; the deep-link paths open these.
open class TitledDialog(private val title: String) : DialogFragment() {
    /**
     * A null listener still lets the Close button dismiss the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(title).setPositiveButton("Close", null).create()
}

/**
 * Fixing the title gives a no-argument constructor, which the system needs to recreate a fragment.
 */
class FavoriteDialog : TitledDialog("Favorites")

class QuestDialog : TitledDialog("Quests")
