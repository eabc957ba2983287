// Stand-in for androidx.appcompat.view.menu.MenuBuilder (AppCompat 1.6).
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.Menu;
import android.widget.PopupMenu;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * A menu; it answers as a platform menu, and a() adds an item and gives it as a MenuItemImpl.
 * Both are proxies over the platform menu of a platform popup menu.
 */
public interface MenuBuilder extends Menu {

    /** addInternal(group, id, order, title). */
    default MenuItemImpl a(int group, int id, int order, CharSequence title) {
        // The proxy wraps the new platform item, so findItem and getItem still give the platform
        // item, not this object as the library would.
        return (MenuItemImpl) over(add(group, id, order, title), MenuItemImpl.class);
    }

    /** A new menu for the anchor's popup. */
    static MenuBuilder create(Context context, android.view.View anchor) {
        PopupMenu platform = new PopupMenu(context, anchor);
        return (MenuBuilder) over(platform.getMenu(), MenuBuilder.class);
    }

    /** The platform object seen through the interface: its own methods run, defaults stay. */
    static Object over(Object target, Class<?> type) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        };
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
