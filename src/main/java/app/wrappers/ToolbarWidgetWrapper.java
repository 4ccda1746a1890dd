/*
 * Drives an action-bar style API through a Toolbar: nearly every call is passed to a ToolbarDecor
 * built around the toolbar, which holds the title, navigation icon and display option bits. Bit 4
 * of displayOptions decides whether a navigation icon is shown, and bit 8 decides whether titles
 * reach the toolbar. Menu work is lazy: getMenu installs presenter and menu callbacks on first
 * use, and postInvalidateMenu posts menuRunnable for the next animation frame, replacing any
 * pending post.
 */
package app.wrappers;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import bar.BarController;

import callbacks.CallbackAdapter;

import drawables.IndicatorDrawable;

import java.util.ArrayList;
import java.util.WeakHashMap;

import listeners.ItemClickListener;

import menu.MenuEntry;

import runner.TaskRunnable;

import view.ViewSupport;

import widget.ExpandedPresenter;
import widget.OverflowPresenter;
import widget.ToolbarDecor;

public final class ToolbarWidgetWrapper extends BarController {
    public boolean menuCreated;
    /**
     * Set once getMenu has installed its callbacks, so they are installed at most once.
     */
    public boolean menuPrepared;
    /**
     * Last value passed to setMenuVisibility; a call with the same value returns early.
     */
    public boolean menuVisible;
    public final ArrayList listeners = new ArrayList<>();
    /**
     * One shared runnable, so removeCallbacks can cancel a pending menu update before another is
     * posted.
     */
    public final TaskRunnable menuRunnable = new TaskRunnable(1, this);
    public final ToolbarDecor decor;
    public final Window.Callback windowCallback;
    public final CallbackAdapter toolbarCallback;

    /**
     * Wires the window callback into both this wrapper and the decor, routes toolbar item clicks
     * through an ItemClickListener, and applies the title only when the decor has no explicitly
     * set title. The getClass calls throw NullPointerException at once for a null toolbar or
     * callback.
     */
    public ToolbarWidgetWrapper(Toolbar toolbar, CharSequence title, DelegateWindowCallback callback) {
        ItemClickListener clickListener = new ItemClickListener(2, this);
        toolbar.getClass();
        decor = new ToolbarDecor(toolbar, false);
        callback.getClass();
        windowCallback = callback;
        decor.windowCallback = callback;
        toolbar.setOnMenuItemClickListener(clickListener);
        if (!decor.titleSet) {
            decor.title = title;
            if ((decor.displayOptions & 8) != 0) {
                Toolbar decorToolbar = decor.toolbar;
                decorToolbar.setTitle(title);
                if (decor.titleSet) {
                    ViewSupport.setPaneTitle(decorToolbar.getRootView(), title);
                }
            }
        }
        toolbarCallback = new CallbackAdapter(1, this);
    }

    @Override
    public final Context getThemedContext() {
        return decor.toolbar.getContext();
    }

    @Override
    public final boolean postInvalidateMenu() {
        ToolbarDecor wrapper = decor;
        View toolbarView = wrapper.toolbar;
        TaskRunnable runnable = menuRunnable;
        // Removing before posting folds repeated invalidations into one run on the next animation
        // frame.
        toolbarView.removeCallbacks(runnable);
        View postTarget = wrapper.toolbar;
        WeakHashMap viewState = ViewSupport.viewState;
        postTarget.postOnAnimation(runnable);
        return true;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {}

    @Override
    public final void cancelMenuUpdate() {
        decor.toolbar.removeCallbacks(menuRunnable);
    }

    @Override
    public final boolean performShortcut(int keyCode, KeyEvent event) {
        Menu menu = getMenu();
        if (menu != null) {
            // QWERTY mode is on unless the source keyboard is numeric, and a null event counts as
            // the virtual keyboard; getMenu here may install the menu callbacks.
            menu.setQwertyMode(KeyCharacterMap.load(event != null
                    ? event.getDeviceId()
                    : KeyCharacterMap.VIRTUAL_KEYBOARD).getKeyboardType() != KeyCharacterMap.NUMERIC);
            return menu.performShortcut(keyCode, event, 0);
        }
        return false;
    }

    @Override
    public final boolean handleMenuKey(KeyEvent event) {
        // Opens the overflow only on key up, yet reports the key handled for every action.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            showOverflowMenu();
        }
        return true;
    }

    @Override
    public final boolean showOverflowMenu() {
        return decor.toolbar.v();
    }

    @Override
    public final void setDefaultDisplayHomeAsUpEnabled(boolean enabled) {}

    @Override
    public final void setDisplayHomeAsUpEnabled(boolean enabled) {
        int options = enabled ? 4 : 0;
        ToolbarDecor wrapper = decor;
        // Only bit 4 is replaced: with options 12, disabling gives 8 and enabling keeps 12.
        wrapper.setDisplayOptions(options & 4 | wrapper.displayOptions & ~4);
    }

    @Override
    public final void setHomeActionContentDescription(int resId) {
        decor.setNavigationDescription(resId);
    }

    @Override
    public final void setHomeAsUpIndicator(IndicatorDrawable indicator) {
        Drawable drawable = indicator;
        ToolbarDecor wrapper = decor;
        // The indicator is stored even while bit 4 is clear, where the navigation icon is removed;
        // with bit 4 set, a null indicator falls back to the decor's default icon.
        wrapper.navIcon = indicator;
        int homeAsUp = wrapper.displayOptions & 4;
        Toolbar decorToolbar = wrapper.toolbar;
        if (homeAsUp != 0) {
            decorToolbar.setNavigationIcon(indicator == null ? wrapper.defaultNavIcon : drawable);
        } else {
            decorToolbar.setNavigationIcon(null);
        }
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean enabled) {}

    @Override
    public final void setTitle(CharSequence title) {
        ToolbarDecor wrapper = decor;
        // Marks the title as explicitly set, so later setWindowTitle calls are ignored; toolbar
        // and accessibility pane titles update only while bit 8 is set.
        wrapper.titleSet = true;
        wrapper.title = title;
        if ((wrapper.displayOptions & 8) != 0) {
            Toolbar decorToolbar = wrapper.toolbar;
            decorToolbar.setTitle(title);
            if (wrapper.titleSet) {
                ViewSupport.setPaneTitle(decorToolbar.getRootView(), title);
            }
        }
    }

    @Override
    public final void setWindowTitle(CharSequence title) {
        ToolbarDecor wrapper = decor;
        // Fallback title applied only when no explicit title exists; titleSet stays false, so the
        // pane title is not touched.
        if (!wrapper.titleSet) {
            wrapper.title = title;
            if ((wrapper.displayOptions & 8) != 0) {
                Toolbar decorToolbar = wrapper.toolbar;
                decorToolbar.setTitle(title);
                if (wrapper.titleSet) {
                    ViewSupport.setPaneTitle(decorToolbar.getRootView(), title);
                }
            }
        }
    }

    public final Menu getMenu() {
        boolean prepared = menuPrepared;
        ToolbarDecor wrapper = decor;
        if (!prepared) {
            // Menu callbacks are installed on first access
            MenuPresenterCallback presenterCallback = new MenuPresenterCallback(this);
            MultiplexCallback menuCallback = new MultiplexCallback(0, this);
            Toolbar decorToolbar = wrapper.toolbar;
            // Callbacks go on the toolbar and, if its menu view already exists, on that view too.
            decorToolbar.p0 = presenterCallback;
            decorToolbar.q0 = menuCallback;
            ActionMenuView menuView = decorToolbar.z;
            if (menuView != null) {
                menuView.T = presenterCallback;
                menuView.U = menuCallback;
            }
            menuPrepared = true;
        }
        return wrapper.toolbar.getMenu();
    }

    @Override
    public final boolean createTorpedo() {
        // True only when a menu view exists and its presenter reports the overflow as showing.
        ActionMenuView menuView = decor.toolbar.z;
        if (menuView != null) {
            OverflowPresenter presenter = menuView.S;
            if (presenter != null && presenter.isOverflowShowing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean collapseActionView() {
        // Returns true after collapsing the expanded item, and false when nothing is expanded.
        ExpandedPresenter expanded = decor.toolbar.o0;
        if (expanded != null) {
            MenuEntry item = expanded.currentItem;
            if (item != null) {
                if (expanded == null) {
                    item = null;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setMenuVisibility(boolean visible) {
        if (visible == menuVisible) {
            return;
        }
        menuVisible = visible;
        ArrayList list = listeners;
        if (list.size() > 0) {
            androidx.datastore.preferences.protobuf.j_2.y(list.get(0));
            throw null;
        }
    }

    @Override
    public final int getDisplayOptions() {
        return decor.displayOptions;
    }
}
