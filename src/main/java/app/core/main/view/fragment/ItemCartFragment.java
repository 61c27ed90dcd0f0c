/*
 * Adds address editing to the shared item host. Once the loaded item arrives, the address kept in
 * the preferences is loaded into it and shown in three text fields. The save button writes the
 * edited text back.
 */
package app.core.main.view.fragment;

import android.widget.EditText;
import android.widget.Toast;

import app.model.ItemModel;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * The cart for the item: the item with its price and the delivery address, which is kept in the
 * preferences.
 */
public class ItemCartFragment extends ItemHostFragment {

    private ItemModel item;
    private EditText district;
    private EditText city;
    private EditText province;

    public ItemCartFragment() {
        super(R.layout.fragment_item_cart);
    }

    @Override
    void showItem(ItemModel item) {
        super.showItem(item);
        this.item = item;
        // Loading runs before the fields are filled, so they show the item's address as it stands
        // after loadAddress.
        settings.loadAddress(item);
        district = getView().findViewById(R.id.district);
        city = getView().findViewById(R.id.city);
        province = getView().findViewById(R.id.province);
        district.setText(item.districtName);
        city.setText(item.cityName);
        province.setText(item.provinceName);
        getView().findViewById(R.id.save_address).setOnClickListener(new SaveAddressClickListener(this));
    }

    /**
     * Valid only after showItem has run, since item and the three fields are set there; the edited
     * text is copied into the item before saveAddress stores it.
     */
    void saveAddress() {
        item.districtName = district.getText().toString();
        item.cityName = city.getText().toString();
        item.provinceName = province.getText().toString();
        settings.saveAddress(item);
        Toast.makeText(getActivity(), R.string.item_cart_saved, Toast.LENGTH_SHORT).show();
    }

}
