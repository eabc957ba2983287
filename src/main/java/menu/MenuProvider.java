package menu;

/**
 * The options-menu provider under the name the app imports (androidx.core.view.MenuProvider).
 */
public interface MenuProvider extends androidx.core.view.MenuProvider {
}
