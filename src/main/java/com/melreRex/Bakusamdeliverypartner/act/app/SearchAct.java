/*
 * Search screen that keeps the current query text and a SearchFragment in its container. onCreate
 * adds the fragment and fills the toolbar SearchView with the query without focusing it.
 * ACTION_SEARCH intents that arrive later through onNewIntent replace the query and make the
 * fragment reload. The query survives recreation through the saved state, and getQuery exposes it
 * to other code.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import app.core.main.activity.BaseActivity;
import app.search.SearchFragment;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

public class SearchAct extends BaseActivity
{
	/**
	 * Null until an intent or the saved state supplies it.
	 */
	public String query;
	/**
	 * Instance of search fragment
	 */
	private SearchFragment searchFragment;

	/**
	 * Ignores other intent actions. The fragment must already exist, because reloadCurrentPage is
	 * called on it right after the query changes.
	 */
	private void handleSearchIntent(Intent intent)
	{
		if (Intent.ACTION_SEARCH.equals(intent.getAction()))
		{
			this.query = intent.getStringExtra(SearchManager.QUERY);
			searchFragment.reloadCurrentPage();
		}
	}

    public String getQuery()
    {
        return this.query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(AppUtils.getToolbarColor(this));
        setSupportActionBar(toolbar);

        // The initial query comes from the EXTRA_QUERY extra, not SearchManager.QUERY, and is read
        // only on first creation. After recreation the query saved in onSaveInstanceState and the
        // restored fragment are taken up again.
        if (savedInstanceState == null)
        {
            Intent intent = getIntent();
            query = intent.getStringExtra(AppUtils.EXTRA_QUERY);
            searchFragment = new SearchFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, searchFragment);
            transaction.commit();
        }
        else
        {
            query = savedInstanceState.getString(AppUtils.EXTRA_QUERY);
            // Takes up the fragment the manager restored into the container, so handleSearchIntent
            // has an instance to reload.
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        if (getSupportActionBar() != null)
        {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = findViewById(R.id.main_toolbar_search);
            // Ties the view to this activity's searchable configuration, so a submitted search
            // comes back as an ACTION_SEARCH intent.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

            if (query != null)
            {
                // Passing false fills the box without submitting it, so no search intent fires.
                searchView.setQuery(query, false);
            }

            // These three calls keep the box expanded but unfocused when the screen opens.
            searchView.setFocusable(false);
            searchView.setIconifiedByDefault(false);
            searchView.clearFocus();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved under the same EXTRA_QUERY key that onCreate reads back on recreation.
        outState.putString(AppUtils.EXTRA_QUERY, query);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        handleSearchIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Override onOptionsItemSelected menu action for back button
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
