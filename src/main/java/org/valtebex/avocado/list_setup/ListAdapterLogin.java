package org.valtebex.avocado.list_setup;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.avocado.R;

/**
 * Adapter for the login form. What the user types is kept in fields here, not in the views,
 * because getView inflates a new view on every call and the old one is discarded. Input rows with
 * tag 0 hold the email and tag 1 the password.
 */
public class ListAdapterLogin extends ArrayAdapter<Item> {

	/** The items. */
	private ArrayList<Item> items;

	/** The vi. */
	private LayoutInflater vi;

	/** The email. */
	String email = "";

	/** The password. */
	String password = "";

	/**
	 * Instantiates a new list adapter login.
	 * 
	 * @param context
	 *            the context
	 * @param items
	 *            the items
	 */
	public ListAdapterLogin(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Gets the email.
	 * 
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Sets the email. The email row shows it the next time it is drawn.
	 * 
	 * @param email
	 *            the new email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Gets the password.
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final Item i = items.get(position);
		if (i != null) {

			if (i.isSection()) {
				final ListSection s = (ListSection) i;
				v = vi.inflate(R.layout.list_section, null);
				final TextView mainLabel = (TextView) v
						.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}

			if (i.isItemBlank()) {
				v = vi.inflate(R.layout.list_item_blank, null);
			}

			if (i.isItemInputText()) {
				final ListItemInputText s = (ListItemInputText) i;
				v = vi.inflate(R.layout.list_item_input_text, null);
				final EditText textEdit = (EditText) v
						.findViewById(R.id.main_text);
				textEdit.setHint(s.getPlaceHolder());
				textEdit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				// The text is set before the watcher is attached, so loading the stored value does
				// not fire afterTextChanged.
				switch (s.getTag()) {
				// email row
				case 0:
					textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
					textEdit.setText(email);
					break;
				// password row
				case 1:
					textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					textEdit.setText(password);
					break;
				}
				textEdit.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence cs, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence cs, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable e) {
						switch (s.getTag()) {
						case 0:
							email = textEdit.getText().toString();
							break;
						case 1:
							password = textEdit.getText().toString();
							break;
						}
					}

				});
			}

			if (i.isItemAction()) {
				final ListItemAction s = (ListItemAction) i;
				v = vi.inflate(R.layout.list_item_action, null);
				final TextView mainLabel = (TextView) v
						.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}

		}
		return v;
	}

}
