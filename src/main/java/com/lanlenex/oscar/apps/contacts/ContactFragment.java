/*
 * Shows one full-screen card for a single contact event, with the event type taken from
 * requestType in the fragment arguments. The handled types are admin request (14), friend request
 * (6), new message (1), received photo (2), missed call (9) and cancelled call (12). onAttach
 * fills the service fields from the application's AppComponent, and onCreate reads the arguments
 * and, for type 2, may play a sound. onCreateView then builds the image display options and
 * inflates either the admin layout or the contact layout. For the contact layout it sets entrance
 * start values, rewires the three action buttons for the type, and observes the user keyed by
 * userId. requestType must be set in onCreate before onCreateView reads it.
 */
package com.lanlenex.oscar.apps.contacts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.text.StringBuilderFactory;

import lifecycle.FragmentViewModelProvider;

import app.callbacks2.CallbackAction;
import app.callbacks2.CallbackDispatcher;
import app.contacts.detail.AdminConfirmClickListener;
import app.contacts.detail.AdminDeclineClickListener;
import app.contacts.detail.ContactEntranceAnimator;
import app.contacts.detail.ContactFragmentAnimatorListener;
import app.contacts.detail.ContactFragmentArgs;
import app.contacts.detail.ContactFragmentClickListener;
import app.contacts.detail.ContactFragmentThrowingClickListener;
import app.contacts.detail.ContactImageLoadListener;
import app.contacts.detail.FriendConfirmClickListener;
import app.data.NotificationRepository;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.launcher.CircleBorder;
import app.launcher.SoundPlayer;
import app.socket.ApiRepository;
import app.ui.UiChangeObserver;
import app.ui2.TouchFeedbackUtil;
import app.viewmodel.LiveDataHolder;
import analytics.events.FirebaseEvents;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import java.util.Collections;

import io.reactivex.disposables.Disposable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ContactFragment extends BaseFragment
{
    /**
     * Filled in onAttach from AppComponent providers, which runs before onCreate, so every later
     * lifecycle method can use these fields.
     */
    public account.AccountService callService;
    public app.socket.ApiRepository apiRepository;
    public app.calls2.CallFetcher permissionManager;
    public app.launcher.ActionHandler friendRepository;
    public app.calls.CallSessionStore messageRepository;
    public app.data.BroadcastHelper database;
    public app.launcher.ActionHandler notificationManager;
    public app.launcher.AppPreferences appPreferences;
	public UserRepository		 requestRepository;

	public ImageButton			   message_button;
	public ImageButton			   photo_button;
	public ImageButton			   call_button;
	public TextView				 user_name;
	public TextView				 eventText;
	public TextView				 call_text;
	public TextView				 message_text;
	public TextView				 photo_text;
	public TextView				 newMessageText;
	public TextView				 senior_name;

	public ImageButton			   close;
	public ImageView				user_image;
	/**
	 * Fragment-scoped LiveDataHolder, created on each onCreate through FragmentViewModelProvider.
	 */
	public LiveDataHolder		   viewModel;
	/**
	 * Circle-border options without placeholders; only case 6 uses them, to draw its
	 * drawable-scheme button icons.
	 */
	public DisplayImageOptions			 defaultOptions;
	/**
	 * Reassigned in several branches, so its value depends on the path taken through onCreateView:
	 * a 1.0F border by default, a 2.0F border for requests, and rounded corners for photos.
	 */
	public DisplayImageOptions			 imageOptions;
	public LinearLayout			 call_layout;
	public LinearLayout			 message_layout;
	public LinearLayout			 photo_layout;
	public View					 loading_bar;

	public String				   userId;
	/**
	 * Holds the request id seen the last time case 6 ran on this instance; the duplicate check in
	 * onCreateView compares against it before overwriting it.
	 */
	public String				   lastRequest			  = "";

	/**
	 * Chooses both the layout and the button wiring in onCreateView. It stays 0 when no arguments
	 * were given, and no switch case handles 0, so that case keeps the layout defaults.
	 */
	public int					  requestType;
	public static final int		  DEFAULT_REQUEST_TYPE	 = 0;

	/**
	 * Copied from the "id" argument; onCreateView does not read it.
	 */
	public String				   contactId;
	public Disposable			 subscription;

	public ImageView  newPhoto;
	public ImageView  image_border;

	public NotificationRepository   appDatabase;
	public AppPreferences  eventBus;
	public CallErrorHandler		 imageLoader;
	public ApiRepository		contactRepository;

	/**
	 * Not assigned in the code shown here.
	 */
	public FullUser				 fullUser;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Runs on every onCreate, so the holder is fetched again after recreation rather than
		// stored in the bundle.
		viewModel = new FragmentViewModelProvider(this).get(LiveDataHolder.class);

		FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");

		// Without arguments, requestType, contactId and userId keep their defaults (0, null,
		// null).
		if (getArguments() != null)
		{
			ContactFragmentArgs args = ContactFragmentArgs.fromBundle(getArguments());
			this.requestType = args.getType();
			args.getName();
			this.contactId = args.getId();
			args.getTime();
			this.userId = args.getUserId();
		}

		// requestType only becomes 2 through the arguments read above, so getArguments() is
		// non-null here. The "sound" flag defaults to true, so a missing key still creates the
		// SoundPlayer.
		if (this.requestType == 2)
		{
			boolean playSound = getArguments().getBoolean("sound", true);
			if (playSound)
			{
				new SoundPlayer(getActivity(), 0, true);
			}
		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The cast assumes the application component is an AppComponent; the providers below are
		// read from it one by one.
		AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
		callService = appComponent.callServiceProvider.get();
		apiRepository = appComponent.sessionProvider.get();
		permissionManager = appComponent.createPermissionManager();
		friendRepository = appComponent.friendRepositoryProvider.get();
		analyticsTracker = appComponent.createAnalyticsTracker();
		messageRepository = appComponent.messageRepositoryProvider.get();
		database = appComponent.databaseProvider.get();
		notificationManager = appComponent.notificationManagerProvider.get();
		appPreferences = appComponent.preferencesProvider.get();
		this.requestRepository = appComponent.userRepositoryProvider.get();
		this.appDatabase = appComponent.appDataBaseProvider.get();
		this.imageLoader = appComponent.createSessionConfig();
		this.contactRepository = appComponent.sessionProvider.get();
		this.eventBus = appComponent.preferencesProvider.get();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// One builder sequence yields two option sets, defaultOptions and then imageOptions. Both
		// cache in memory and on disk and clear the view before each load, so a recycled view
		// never shows a stale avatar.
		DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
		imageOptionsBuilder.cacheInMemory(true);
		imageOptionsBuilder.cacheOnDisk(true);
		imageOptionsBuilder.resetViewBeforeLoading(true);

		imageOptionsBuilder.displayer(new CircleBorder());
		this.defaultOptions = imageOptionsBuilder.build();
		imageOptionsBuilder = new DisplayImageOptions.Builder();
		imageOptionsBuilder.cacheInMemory(true);
		imageOptionsBuilder.cacheOnDisk(true);
		imageOptionsBuilder.resetViewBeforeLoading(true);
		imageOptionsBuilder.showImageOnLoading(R.drawable.default_profile);
		// With this option, a null or empty avatar URL shows the transparent drawable instead of
		// leaving the loading placeholder.
		imageOptionsBuilder.showImageForEmptyUri(R.drawable.transparent);

		imageOptionsBuilder.displayer(new CircleBorder(Integer.valueOf(-1), 1.0F));
		this.imageOptions = imageOptionsBuilder.build();
		View view;

		// Type 14 uses its own layout and returns early, so the user observer registered at the
		// end of this method is never attached for admin requests.
		if (this.requestType == 14)
		{
			// Request for admin
			view = inflater.inflate(R.layout.fragment_admin_request, container, false);
			// Read directly without a null check; type 14 can only come from the arguments, so
			// they exist.
			Bundle args = getArguments();

			close = view.findViewById(R.id.close);

			this.user_name = view.findViewById(R.id.user_name);
			this.user_image = view.findViewById(R.id.user_image);

			this.eventText = view.findViewById(R.id.event);
			ImageButton btn_accept = view.findViewById(R.id.accept_btn);
			ImageButton btn_decline = view.findViewById(R.id.decline_btn);

			imageOptionsBuilder = new DisplayImageOptions.Builder();
			imageOptionsBuilder.cacheInMemory(true);
			imageOptionsBuilder.cacheOnDisk(true);
			imageOptionsBuilder.resetViewBeforeLoading(true);
			imageOptionsBuilder.showImageOnLoading(R.drawable.default_profile);
			imageOptionsBuilder.showImageForEmptyUri(R.drawable.transparent);
			this.imageOptions = imageOptionsBuilder.build();
			TouchFeedbackUtil.attachTouchFeedback(close);

			// The shared click listener takes an integer selector. Close passes 2 in the admin
			// layout and 1 in the contact layout.
			close.setOnClickListener(new ContactFragmentClickListener(this, 2));
			// The accept and decline listeners receive the whole argument bundle, not single
			// fields.
			btn_accept.setOnClickListener(new AdminConfirmClickListener(this, args));
			btn_decline.setOnClickListener(new AdminDeclineClickListener(this, args));

			// Joins first and last name with one space; for example "Ana" and "Lee" give "Ana
			// Lee". A missing key yields the text "null" through string concatenation.
			this.user_name.setText(args.getString("from_first") + " " + args.getString("from_last"));
			this.eventText.setText(R.string.new_admin_request);

			imageOptionsBuilder = new DisplayImageOptions.Builder();
			imageOptionsBuilder.cacheInMemory(true);
			imageOptionsBuilder.cacheOnDisk(true);
			imageOptionsBuilder.resetViewBeforeLoading(true);
			imageOptionsBuilder.showImageOnLoading(R.drawable.default_profile);
			imageOptionsBuilder.showImageForEmptyUri(R.drawable.transparent);
			imageOptionsBuilder.displayer(new CircleBorder(Integer.valueOf(-1), 2.0F));
			this.imageOptions = imageOptionsBuilder.build();

			// Uses the 2.0F-border options built just above; the earlier rebuild in this branch is
			// replaced before any load.
			ImageLoader.getInstance().displayImage(args.getString("from_avatarUrl"), this.user_image, this.imageOptions);

			return view;
		} else
		{
			// Normal request
			view = inflater.inflate(R.layout.fragment_contact, container, false);

			close = view.findViewById(R.id.close);

			this.user_name = view.findViewById(R.id.user_name);
			this.user_image = view.findViewById(R.id.user_image);

			this.newMessageText = view.findViewById(R.id.new_message);

			this.call_button = view.findViewById(R.id.call);
			this.message_button = view.findViewById(com.obrenor.client.R.id.message);
			this.photo_button = view.findViewById(R.id.photo);
			this.eventText = view.findViewById(R.id.event);

			this.call_text = view.findViewById(R.id.call_text);
			this.message_text = view.findViewById(R.id.message_text);
			this.photo_text = view.findViewById(R.id.photo_text);

			newPhoto =  view.findViewById(R.id.new_photo);
			image_border =  view.findViewById(R.id.image_border);

			// Default visibility for all types: avatar shown, photo preview and its border hidden.
			// Case 2 swaps these.
			this.user_image.setVisibility(View.VISIBLE);
			this.newPhoto.setVisibility(View.GONE);
			this.image_border.setVisibility(View.GONE);

			//when a request is made for a senior user, the name should
			//be added here as well
			this.senior_name = view.findViewById(R.id.senior_name);

			this.call_layout = view.findViewById(R.id.call_layout);
			this.message_layout = view.findViewById(R.id.message_layout);
			this.photo_layout = view.findViewById(R.id.photo_layout);
			this.loading_bar = view.findViewById(R.id.loading_bar);

			// Start values for the entrance: action rows scaled to zero, avatar transparent, name
			// shifted 150 px up. ContactEntranceAnimator is posted with the view, so it runs on
			// the main thread after the current pass, once the view is attached.
			this.call_layout.setScaleX(0.0F);
			this.call_layout.setScaleY(0.0F);
			this.message_layout.setScaleY(0.0F);
			this.message_layout.setScaleX(0.0F);
			this.photo_layout.setScaleX(0.0F);
			this.photo_layout.setScaleY(0.0F);

			this.user_image.setAlpha(0.0F);

			this.user_name.setTranslationY(-150.0F);
			this.user_name.setAlpha(1.0F);

			view.post(new ContactEntranceAnimator(this, 0));

			// Close gets its own posted animator, with selector 1, so its scale-in is scheduled
			// separately from the main entrance.
			close.setVisibility(View.VISIBLE);
			close.setScaleX(0.0F);
			close.setScaleY(0.0F);

			close.post(new ContactEntranceAnimator(this, 1));
			// Only these four types animate the event line in from above. Type 12 makes it visible
			// without animation in its own case.
			if ((this.requestType == 1) || (this.requestType == 2) || (this.requestType == 6) || (this.requestType == 9))
			{

				this.eventText.setVisibility(View.VISIBLE);

				this.eventText.setTranslationY(-150.0F);
				this.eventText.setAlpha(0.0F);

				this.eventText.post(new ContactEntranceAnimator(this, 2));
			}

			TouchFeedbackUtil.attachTouchFeedback(this.call_button);
			TouchFeedbackUtil.attachTouchFeedback(this.message_button);
			TouchFeedbackUtil.attachTouchFeedback(this.photo_button);
			TouchFeedbackUtil.attachTouchFeedback(close);

			// Default wiring: call uses selector 0 and close uses selector 1. Cases 6 and 2
			// replace the call listener.
			this.call_button.setOnClickListener(new ContactFragmentClickListener(this, 0));
			close.setOnClickListener(new ContactFragmentClickListener(this, 1));


			// Each case relabels and rewires the shared buttons. Types not listed keep the
			// layout's own labels and only the default listeners.
			switch (this.requestType)
			{
			//request by user
			case 6:
				Bundle args = getArguments();

				// Compares the incoming request id with the one stored on the previous pass
				// through this case. The field is updated only after the check, so the first pass
				// compares against the initial value.
				if (getArguments().getString("from_request").equals(this.lastRequest))
					navigateBackFromView(getView());

				this.lastRequest = args.getString("from_request");

				imageOptionsBuilder = new DisplayImageOptions.Builder();
				imageOptionsBuilder.cacheInMemory(true);
				imageOptionsBuilder.cacheOnDisk(true);
				imageOptionsBuilder.resetViewBeforeLoading(true);
				imageOptionsBuilder.showImageOnLoading(R.drawable.default_profile);
				imageOptionsBuilder.showImageForEmptyUri(R.drawable.transparent);
				this.imageOptions = imageOptionsBuilder.build();


				this.call_text.setText(R.string.accept);

				// Replaces the default call action, so the call button now accepts the friend
				// request with the whole argument bundle.
				this.call_button.setOnClickListener(new FriendConfirmClickListener(this, args));

				String request = args.getString("from_request");
				// Both handlers get the same request id. Selector 0 goes on the message button,
				// relabelled "decline", and selector 1 on the photo button, relabelled
				// "block/report".
				this.message_button.setOnClickListener(new ContactFragmentThrowingClickListener(this, request, 0));
				this.photo_button.setOnClickListener(new ContactFragmentThrowingClickListener(this, request, 1));

				// Button icons are loaded as drawable-scheme URIs through ImageLoader, so they get
				// the circle-border displayer of defaultOptions.
				ImageLoader.getInstance().displayImage("drawable://2131231195", this.call_button, this.defaultOptions);
				ImageLoader.getInstance().displayImage("drawable://2131231204", this.message_button, this.defaultOptions);
				this.photo_button.setImageResource(R.drawable.ic_block_white_48dp);

				this.message_button.setBackgroundResource(R.drawable.circle_red);
				this.photo_button.setBackgroundResource(R.drawable.circle_red);

				this.message_text.setText(R.string.decline);
				this.photo_text.setText(R.string.block_report);

				this.user_name.setText(args.getString("from_first") + " " + args.getString("from_last"));

				// "for_me" false means the request targets another person. That person's first
				// name ("to_first") appears in senior_name, and the event text switches to the
				// senior wording.
				if (args.getBoolean("for_me"))
				{
					this.eventText.setText(R.string.new_request);
				} else
				{
					// Starts invisible. Both animators share a 250 ms delay and 350 ms duration,
					// so the slide from -150 to 0 and the fade from 0 to 1 run in step.
					this.senior_name.setVisibility(View.INVISIBLE);

					ObjectAnimator animatorName = ObjectAnimator.ofFloat(this.senior_name, "translationY",
							new float[] { -150.0F, 0.0F });
					animatorName.setStartDelay(250L);
					animatorName.setDuration(350L);
					animatorName.addListener(new ContactFragmentAnimatorListener(this));
					animatorName.start();

					ObjectAnimator animatorSeniorName = ObjectAnimator.ofFloat(this.senior_name, "alpha",
							new float[] { 0.0F, 1.0F });
					animatorSeniorName.setStartDelay(250L);
					animatorSeniorName.setDuration(350L);
					animatorSeniorName.start();

					this.senior_name.setText(args.getString("to_first"));
					this.eventText.setText(getString(R.string.has) + getString(R.string.new_request_senior));
				}

				imageOptionsBuilder = new DisplayImageOptions.Builder();
				imageOptionsBuilder.cacheInMemory(true);
				imageOptionsBuilder.cacheOnDisk(true);
				imageOptionsBuilder.resetViewBeforeLoading(true);
				imageOptionsBuilder.showImageOnLoading(R.drawable.default_profile);
				imageOptionsBuilder.showImageForEmptyUri(R.drawable.transparent);
				imageOptionsBuilder.displayer(new CircleBorder(Integer.valueOf(-1), 2.0F));
				this.imageOptions = imageOptionsBuilder.build();

				ImageLoader.getInstance().displayImage(args.getString("from_avatarUrl"), this.user_image, this.imageOptions);

				break;

			case 1:
				// In portrait only, the avatar becomes a 90 dp square with a 30 dp top margin, and
				// the image block sits above the buttons with 30 dp top and 100 dp bottom margins.
				// At density 2.0 that is 180 px, 60 px and 200 px.
				if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				{


					final float scale = getResources().getDisplayMetrics().density;

					ViewGroup.LayoutParams params = this.user_image.getLayoutParams();

					params.width = ((int) (90 * scale));
					this.user_image.getLayoutParams().height = ((int) (90 * scale));
					this.user_image.requestLayout();

					RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams ((int) (90 * scale), (int) (90 * scale));
					imageParams.setMargins(0, (int) (30 * scale), 0, 0);
					imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					// These new params replace the earlier width and height change, so the 90 dp
					// size comes from this object.
					this.user_image.setLayoutParams(imageParams);

					this.user_image.setPadding(0, 0, 0, 0);

					RelativeLayout.LayoutParams imageParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					imageParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
					imageParams2.addRule(RelativeLayout.ABOVE, R.id.buttons_layout);
					imageParams2.setMargins(0, (int) (30 * scale), 0, (int) (100 * scale));
					view.findViewById(com.obrenor.client.R.id.image).setLayoutParams(imageParams2);

				}

				this.call_button.setImageResource(R.drawable.ic_phone_white_48dp);
				this.call_text.setText(R.string.call);

				this.message_button.setImageResource(R.drawable.ic_chat_white_48dp);

				this.newMessageText.setVisibility(View.VISIBLE);

				this.message_text.setText(R.string.write_back);
				// Message button uses selector 4 for replying. The message body comes from the
				// "message" field of the navigation args.
				this.message_button.setOnClickListener(new ContactFragmentClickListener(this, 4));
				this.newMessageText.setText(ContactFragmentArgs.fromBundle(getArguments()).getMessage());
				this.eventText.setText(R.string.new_message);
				// A message card offers only call and reply, so the photo action is hidden.
				this.photo_button.setVisibility(View.GONE);
				this.photo_text.setVisibility(View.GONE);
				break;

			//image was received
			case 2:
				// The photo card keeps only the call slot, relabelled "view photo" and given
				// selector 3. The avatar is replaced by the photo preview.
				Bundle imageBundle = getArguments();
				this.eventText.setText(R.string.new_photo);

				DisplayMetrics metrics = getResources().getDisplayMetrics();

				imageOptionsBuilder = new DisplayImageOptions.Builder();
				imageOptionsBuilder.cacheInMemory(true);
				imageOptionsBuilder.cacheOnDisk(true);
				imageOptionsBuilder.resetViewBeforeLoading(true);
				// Corner radius is 5 dp in pixels; at density 3.0 that is 15 px.
				imageOptionsBuilder.displayer(new RoundedBitmapDisplayer((int) (5.0F * metrics.density)));
				this.imageOptions = imageOptionsBuilder.build();

				this.photo_button.setVisibility(View.GONE);
				this.photo_text.setVisibility(View.GONE);
				this.message_button.setVisibility(View.GONE);
				this.message_text.setVisibility(View.GONE);
				this.call_button.setImageResource(R.drawable.ic_visibility_white_48dp);
				this.call_button.setOnClickListener(new ContactFragmentClickListener(this, 3));
				this.call_text.setText(R.string.view_photo);

				this.user_image.setVisibility(View.GONE);
				this.newPhoto.setVisibility(View.VISIBLE);
				this.image_border.setVisibility(View.VISIBLE);

				ImageLoader loader = ImageLoader.getInstance();

				// The photo is loaded from the "url" argument through a view wrapper with a load
				// listener. The null argument is passed as given.
				loader.displayImage(imageBundle.getString("url"), new ImageViewAware(this.newPhoto), this.imageOptions, new ContactImageLoadListener(this), null);

				break;

			//missed call
			case 9:
				// The missed-call card needs the parcelled notification and navigates back when it
				// is absent.
				NotificationModel nm = getArguments().getParcelable("notification_model");
				if (nm == null)
				{
					navigateBackFromView(getView());
				}
				else
				{
					imageOptionsBuilder = new DisplayImageOptions.Builder();
					imageOptionsBuilder.cacheInMemory(true);
					imageOptionsBuilder.cacheOnDisk(true);
					imageOptionsBuilder.resetViewBeforeLoading(true);
					imageOptionsBuilder.showImageOnLoading(R.drawable.default_profile);
					imageOptionsBuilder.showImageForEmptyUri(R.drawable.transparent);

					imageOptionsBuilder.displayer(new CircleBorder(Integer.valueOf(-1), 1.0F));
					this.imageOptions = imageOptionsBuilder.build();

					// Acknowledges this one notification id on the server. CallbackDispatcher
					// receives the success result together with the model, and
					// CallbackAction.INSTANCE_12 receives errors.
					this.contactRepository.acknowledgeNotifications(Collections.singletonList(nm.getId()))
							.subscribe(new CallbackDispatcher(this, nm), CallbackAction.INSTANCE_12);


					this.eventText.setText(R.string.missed_call_from);

					this.call_button.setImageResource(R.drawable.ic_phone_white_48dp);
					this.call_text.setText(R.string.call);
					this.message_button.setImageResource(R.drawable.ic_chat_white_48dp);
					this.message_text.setText(R.string.write_back);

					// The whole photo row is hidden here, not just the button and label as in
					// other cases. Call and message keep their default-layout listeners.
					this.photo_layout.setVisibility(View.GONE);

					this.user_image.setVisibility(View.VISIBLE);

					ImageLoader.getInstance().displayImage(nm.getFromAvatarUrl(), this.user_image, this.imageOptions);
				}
				break;
			// A cancelled-call card keeps only the call button. The event text is made visible
			// here because type 12 is not in the animated event-line set.
			case 12:
				this.call_button.setImageResource(R.drawable.ic_phone_white_48dp);
				this.photo_button.setVisibility(View.GONE);
				this.photo_text.setVisibility(View.GONE);
				this.eventText.setText(R.string.call_cancelled);
				this.eventText.setVisibility(View.VISIBLE);

				this.call_text.setText(R.string.call);
				this.message_button.setVisibility(View.GONE);
				this.message_text.setVisibility(View.GONE);
				break;
			}

		}

		// The observer is tied to the view lifecycle and keyed by userId, which is null when
		// no arguments were given.
		this.requestRepository.observeUserOrOperator(this.userId).observe(getViewLifecycleOwner(), new UiChangeObserver(this));

		// Only the contact-layout path reaches this return, after the observer has been
		// registered.
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onStop()
	{
		StringBuilderFactory.create("on stlop!!!!! ").append(getActivity());
		super.onStop();

		// Passes the stored subscription to the base class helper on every stop, after the
		// superclass has run its own stop handling.
		disposeSubscription(this.subscription);
	}
}
