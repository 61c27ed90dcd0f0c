package com.melreRex.Bakusamdeliverypartner.act.mylist;

import app.core.main.activity.BaseActivity;
import app.model.ItemModel;

/**
 * Base activity for MyListCreateActivity &amp; MyListUpdateActivity.
 * This class will be extend by activity to implement list interaction.
 */
public abstract class MyListBaseActivity extends BaseActivity
{
    /**
     * Get list data model.
     * @return Reference to List data model.
     */
    public abstract ItemModel getMyList();

    /**
     * get list component type.
     * @return value of list type.
     */
    public abstract int getType();
}
