/*
 * Shows a bottom-sheet menu whose visible buttons are exactly those the caller put into menuItems.
 * Each entry pairs a MenuAction with a Runnable, and the pair goes to ActionClickListener when its
 * button is clicked. menuItems must be filled before the view is created, because onCreateView
 * reads it only once. onStart dims the screen behind the dialog, and after the first layout the
 * sheet is fully expanded with zero peek height.
 */
package com.lanlenex.oscar.apps.contacts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import app.actions.ActionClickListener;
import databinding.FragmentContactMenuBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactMenuFragment
	extends BottomSheetDialogFragment
{

	public static final int DEFAULT_STYLE = 0;

	/**
	 * The order of entries does not change where buttons appear, since each maps to a fixed view.
	 * A duplicate action rewires the same view, so its last entry's listener wins.
	 */
	public List<Pair<MenuAction, Runnable>> menuItems = new ArrayList<>();

	/**
	 * Each constant carries the id of its button in the inflated menu layout; onCreateView looks
	 * the button up by that id.
	 */
	public enum MenuAction
	{
		REMOVE(R.id.bRemove),
		REQUEST_REMOTE(R.id.bRequestRemoteHelp),
		CANCEL_REMOTE(R.id.bCancelRemote),
		EDIT(R.id.bEdit),
		CANCEL(R.id.bCancel);

		public int resId;

		 MenuAction(int resId)
		{
			this.resId = resId;
		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Fails fast with a NullPointerException if the application's component has not been
		// created yet.
		Objects.requireNonNull(((OscarApplication) getActivity().getApplication()).appComponent);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		FragmentContactMenuBinding binding = FragmentContactMenuBinding.inflate(inflater, container, false);

		for (Pair<MenuAction, Runnable> menu : menuItems)
		{
			// The id must exist in the binding's layout; otherwise findViewById returns null and
			// the next line throws.
			View menuView = binding.getRoot().findViewById(menu.first.resId);
			menuView.setVisibility(View.VISIBLE);
			menuView.setOnClickListener(new ActionClickListener(this, menu));

		}
		return binding.getRoot();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		Dialog dialog = getDialog();

		if (dialog != null)
		{
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// Dims the content behind the sheet by 80%; the flag below makes the window apply it.
			params.dimAmount = 0.8f;
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.getWindow().setAttributes(params);
		}

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// Removes the listener first so the expansion runs once, not on every later layout
				// pass.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				BottomSheetDialog d = (BottomSheetDialog) getDialog();

				FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

				BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

				// With zero peek height, the collapsed state shows nothing, so the sheet is either
				// fully open or hidden.
				behavior.setPeekHeight(0);
			}
		});

	}

}
