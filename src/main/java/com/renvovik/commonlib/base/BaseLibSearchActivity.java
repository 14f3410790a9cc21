/*
 * Title-bar activity with a search box. initMenu, run from BaseLibTitleActivity.initBaseView,
 * inflates getMenuRes into the toolbar, takes the SearchView from the item with id
 * getSearchMenuItemId, starts it collapsed and makes its text and hint white.
 */
package com.renvovik.commonlib.base;

import android.graphics.Color;
import android.support.annotation.CallSuper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.appcompat.R;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;

public abstract class BaseLibSearchActivity extends BaseLibTitleActivity {
    public SearchView searchView;
    public MenuItem searchMenuItem;
    public String searchQuery = "";

    public abstract int getMenuRes();

    public abstract int getSearchMenuItemId();

    private void tintSearchText(){
        // R here is the appcompat R, whose search_src_text is the SearchView's inner text field.
        AutoCompleteTextView searchEdit = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchEdit.setTextColor(Color.WHITE);
        searchEdit.setHintTextColor(Color.WHITE);
    }

    @CallSuper
    @Override
    public void initMenu() {
        toolbar.inflateMenu(getMenuRes());
        // The item must exist and hold a SearchView as its action view, or this line throws.
        searchView = ((SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(getSearchMenuItemId())));
        searchView.setIconified(true);
        searchMenuItem = toolbar.getMenu().findItem(getSearchMenuItemId());

        tintSearchText();
    }


}
