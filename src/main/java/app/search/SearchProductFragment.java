/*
 * Loads product search results page by page and shows them in a grid. refresh clears the list and
 * resets the page to 0, checkConnectionAndLoad reads the query from a hosting SearchAct, and
 * requestProducts queues a SearchRequest whose listeners call addProducts and onLoadFinished. The
 * response sets currentPage and totalPages, which decide whether the reload button shows. onStop
 * cancels the request, and onStart sends it again if it was cut off mid-load.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.model.ItemModel;
import app.ui.adapter.ItemListAdapter;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.act.app.SearchAct;
import com.melreRex.Bakusamdeliverypartner.helpers.AppController;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;
import com.melreRex.Bakusamdeliverypartner.wdg.ehgv;

import java.util.ArrayList;

import org.json.JSONArray;

public class SearchProductFragment extends androidx.fragment.app.Fragment {
    private View rootView;

    static final String TAG = "g";

    /**
     * searchCode is set directly rather than through arguments; onSaveInstanceState keeps it for
     * a fragment that the system recreates.
     */
    public static SearchProductFragment newInstance(int searchCode) {
        SearchProductFragment fragment = new SearchProductFragment();
        fragment.searchCode = searchCode;
        return fragment;
    }

    String searchQuery;
    /**
     * Accumulates items across pages and is replaced by a new empty list on each refresh.
     */
    private ArrayList<ItemModel> products;

    public int searchCode;
    /**
     * Sent as the page to fetch, then overwritten by the page number the server reports.
     */
    int currentPage;
    int totalPages;

    AppPreferences session;
    private ProductViews views;
    private StringRequest request;

    public static class ProductViews {
        public final ehgv productGrid;

        public final Button reloadButton;

        public final RelativeLayout loadingLayout;
        public final RelativeLayout productLayout;

        public final TextView emptyText;

        public ProductViews(View root) {
            productGrid = root.findViewById(R.id.search_product_grid);
            reloadButton = root.findViewById(R.id.search_product_reload_button);

            loadingLayout = root.findViewById(R.id.search_product_reload_loading);
            productLayout = root.findViewById(R.id.layout_product);

            emptyText = root.findViewById(R.id.text_no_product);
        }
    }

    /**
     * The adapter is rebuilt from the whole accumulated list. The empty text therefore shows only
     * when no page so far has yielded items, not merely when this page is empty.
     */
    void addProducts(JSONArray jsonArray) {
        ItemModel.appendFromJson(products, jsonArray);
        if (products != null && products.size() > 0) {
            views.productGrid.setAdapter(new ItemListAdapter(getActivity(), R.layout.list_search_product, products));
            views.productLayout.setVisibility(View.VISIBLE);
            views.emptyText.setVisibility(View.GONE);
        } else {
            views.productLayout.setVisibility(View.GONE);
            views.emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void setupViews() {
        // Created before refresh because SearchRequest reads the token and language from it.
        session = new AppPreferences(getActivity());

        views.productGrid.setExpanded(true);

        views.reloadButton.setOnClickListener(new ReloadClickListener(this));
        AppUtils.applyThemeTextColor(getContext(), views.reloadButton);
        refresh();
    }

    private void showLoading() {
        views.reloadButton.setVisibility(View.INVISIBLE);
        views.loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Example: after a response with currentPage 1 and numPage 3 the button shows, while with 3
     * and 3 it is hidden. Error paths also call this, with the counters unchanged.
     */
    final void onLoadFinished() {
        // The button stays available while there are more pages to load
        if (currentPage < totalPages) {
            views.reloadButton.setVisibility(Button.VISIBLE);
        } else {
            views.reloadButton.setVisibility(Button.INVISIBLE);
        }

        views.loadingLayout.setVisibility(View.INVISIBLE);
    }

    public void refresh() {
        products = new ArrayList<>();
        currentPage = 0;
        // Without a network only a toast appears and the loading view is never shown, so the
        // previous grid state stays.
        checkConnectionAndLoad();
    }

    public void checkConnectionAndLoad() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // The query is read again before every request, so a changed query applies to the next
            // page. Outside SearchAct the query keeps its last value.
            if (getActivity() instanceof SearchAct) {
                searchQuery = ((SearchAct) getActivity()).getQuery();
            }
            requestProducts();
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void requestProducts() {
        showLoading();

        // Each call replaces the field, so onStop and onStart see only the latest request.
        request = new SearchRequest(this, Request.Method.POST, AppUtils.URL_SEARCH_PRODUCT,
                new SearchResponseListener(this), new SearchErrorListener(this));
        AppController.getInstance().addToRequestQueue(request, "load_search_product");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            searchCode = savedInstanceState.getInt("SEARCH_CODE");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SEARCH_CODE", searchCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_product, container, false);
        views = new ProductViews(rootView);
        rootView.setTag(views);

        setupViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A page that onStop cancelled while it was loading is requested again.
        if (request != null && request.isCanceled() && views.loadingLayout.getVisibility() == View.VISIBLE) {
            requestProducts();
        }
    }

    @Override
    public void onStop() {
        // Cancelling stops later callbacks from touching views after the fragment stops; onStart
        // requests the page again.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }
}
