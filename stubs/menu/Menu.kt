// Stand-in for an app-compat library's popup-menu and toolbar internals.
package menu

import android.os.Handler
import android.view.MenuItem
import androidx.fragment.app.MenuProvider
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

// The item listener is a holder of the toolbar.
class ActionMenuView {
    @JvmField var menuBuilderCallback: MenuCallback? = null
    @JvmField var onMenuItemClickListener: Any? = null
}

class Toolbar {
    @JvmField val menuHostHelper = MenuHost()
}

// Holds the menu providers added to the toolbar.
class MenuHost {
    @JvmField val menuProviders = CopyOnWriteArrayList<MenuProvider>()
}
