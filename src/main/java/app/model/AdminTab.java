package app.model;

import androidx.fragment.app.Fragment;

/**
 * One tab of the admin area: its title and the fragment it shows.
 */
public class AdminTab {
	public final int title;
	public final Fragment fragment;

	public AdminTab(int title, Fragment fragment) {
		this.title = title;
		this.fragment = fragment;
	}
}
