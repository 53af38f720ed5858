// Stand-in for an app-compat library's menu-item hover listener.
package widget

import menu.MenuEntry
import menu.MenuModel

interface ItemHoverListener {
    fun postDelayedAction(menu: MenuModel, item: MenuEntry)
    fun cancelPending(menu: MenuModel, item: MenuEntry)
}
