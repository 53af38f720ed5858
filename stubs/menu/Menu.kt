// Stand-in for an app-compat library's popup-menu and toolbar internals.
package menu

import android.os.Handler
import android.view.MenuItem
import androidx.fragment.app.x_2
import java.util.concurrent.CopyOnWriteArrayList

class MenuModel {
    @JvmField var isOpen = false

    fun close() {
        isOpen = false
    }

    // Opens the item's submenu; false when it has none.
    fun performItemAction(item: MenuEntry): Boolean {
        val sub = item.subMenu ?: return false
        sub.isOpen = true
        return true
    }
}

class MenuEntry(@JvmField val subMenu: MenuModel?)

class PopupMenuInfo(@JvmField val menu: MenuModel)

// Shows submenus in a cascade; delayed hover actions go through hoverHandler.
class CascadingPopup(@JvmField val hoverHandler: Handler) {
    @JvmField val showingMenus = ArrayList<PopupMenuInfo>()
}

interface MenuCallback {
    fun setMenuCallback(menu: MenuModel)
    fun dispatchItemSelected(menu: MenuModel, item: MenuItem): Boolean
}

// w: the menu callback; B: the item listener, a holder of the toolbar.
class ActionMenuView {
    @JvmField var w: MenuCallback? = null
    @JvmField var B: Any? = null
}

class Toolbar {
    @JvmField val H = MenuHost()
}

// d: the menu providers added to the toolbar.
class MenuHost {
    @JvmField val d = CopyOnWriteArrayList<x_2?>()
}
