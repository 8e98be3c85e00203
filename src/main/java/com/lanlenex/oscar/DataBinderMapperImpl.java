/*
 * Picks the binding class for an inflated layout from its resource id and the tag on its root
 * view. The static block fills layoutIds, which turns each supported R.layout id into a local code
 * from 1 to 28. getDataBinder looks up that code, reads the view's tag and compares it in a switch
 * against the tag strings each layout accepts, one string per resource folder variant. It then
 * builds the matching binding around the view. An id missing from the table gives null; a listed
 * layout whose view has no tag, or a tag matching no variant, throws. collectDependencies reports
 * one further mapper as this mapper's dependency.
 */
package com.lanlenex.oscar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ClickableLabelBinding;
import app.databinding.ContactDetailBinding;
import app.databinding.ContactButtonsBinding;
import app.databinding.RideSummaryBinding;
import app.databinding.MedicationRemindersBinding;
import app.databinding.EnterNameBinding;
import app.databinding.MedicationEditBinding;
import app.databinding.NotificationDialogBinding;
import app.databinding.CallCardSizedBinding;
import app.databinding.CallCardBinding;
import app.databinding.WeatherCardBinding;
import app.databinding.ActiveCallBinding;
import app.databinding.ImageEmptyBindingImpl;
import app.databinding.GoogleSignUpBindingImpl;
import app.databinding.DateItemBindingImpl;
import app.databinding.WeekItemBindingImpl;
import app.databinding.ReminderHeaderBinding;
import app.databinding.ReminderItemBinding;
import app.databinding.DeviceInfoBinding;
import app.databinding.ListItemBinding;
import app.databinding.ErrorStateBinding;
import app.databinding.AdminListBinding;
import app.databinding.FolderListBinding;
import app.databinding.FolderWithBarBinding;
import app.databinding.VoiceListeningBinding;
import app.databinding.LogsScreenBinding;
import app.databinding.CallRequestBindingImpl;
import app.databinding.PasswordFormBindingImpl;
import app.databinding.PopupHeaderBindingImpl;
import app.databinding.ButtonsWithIconBinding;

import app.format.StringFormatter;

/**
 * Extends the androidx DataBinderMapper, so it overrides both getDataBinder overloads and
 * collectDependencies; it holds no instance state, since everything it reads lives in the static
 * layoutIds table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The LAYOUT_ codes run from 1 to 28 with no gaps, one per layout handled below.
   * SparseIntArray.get returns 0 for a missing key, so with codes starting at 1 a lookup result of
   * 0 can only mean the id is not in the table.
   */
  private static final int LAYOUT_BUTTONGREENROUNDED = 1;

  private static final int LAYOUT_BUTTONROUNDWITHTITLE = 2;

  private static final int LAYOUT_BUTTONWITHICON = 3;

  private static final int LAYOUT_FRAGMENTACCOUNTDEACTIVATED = 4;

  private static final int LAYOUT_FRAGMENTADMINAPPS = 5;

  private static final int LAYOUT_FRAGMENTAPP = 6;

  private static final int LAYOUT_FRAGMENTASSISTANT = 7;

  private static final int LAYOUT_FRAGMENTASSISTANTLOGS = 8;

  private static final int LAYOUT_FRAGMENTCALLREQUESTED = 9;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 10;

  private static final int LAYOUT_FRAGMENTCHOOSELOCATION = 11;

  private static final int LAYOUT_FRAGMENTCONTACTMENU = 12;

  private static final int LAYOUT_FRAGMENTCONTACTMOBILEDETAIL = 13;

  private static final int LAYOUT_FRAGMENTCURRENTRIDE = 14;

  private static final int LAYOUT_FRAGMENTDAILYMEDICATIONS = 15;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 16;

  private static final int LAYOUT_FRAGMENTEDITMEDICATION = 17;

  private static final int LAYOUT_FRAGMENTFULLSCREENNOTIFICATION = 18;

  private static final int LAYOUT_FRAGMENTINAPPGUIDEPAGE = 19;

  private static final int LAYOUT_FRAGMENTMOBILEWEATHERBAR = 20;

  private static final int LAYOUT_FRAGMENTPHONECALL = 21;

  private static final int LAYOUT_FRAGMENTSCREENSAVER = 22;

  private static final int LAYOUT_GOOGLEBUTTON = 23;

  private static final int LAYOUT_ITEMDATE = 24;

  private static final int LAYOUT_ITEMWEEK = 25;

  private static final int LAYOUT_REMINDERHEADER = 26;

  private static final int LAYOUT_REMINDERITEM = 27;

  private static final int LAYOUT_SETTINGSINFORMATIONUSAGE = 28;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ codes; the initial capacity of 28
   * equals the number of entries the static block puts. The field is public and static, so one
   * table is shared by every instance.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(28);

  static {
    // Each put links one layout resource to its code. A layout left out of this block is never
    // reached by the switch, because its lookup returns 0 and getDataBinder returns null for it.
    layoutIds.put(R.layout.button_green_rounded, LAYOUT_BUTTONGREENROUNDED);
    layoutIds.put(R.layout.button_round_with_title, LAYOUT_BUTTONROUNDWITHTITLE);
    layoutIds.put(R.layout.button_with_icon, LAYOUT_BUTTONWITHICON);
    layoutIds.put(R.layout.fragment_account_deactivated, LAYOUT_FRAGMENTACCOUNTDEACTIVATED);
    layoutIds.put(R.layout.fragment_admin_apps, LAYOUT_FRAGMENTADMINAPPS);
    layoutIds.put(R.layout.fragment_app, LAYOUT_FRAGMENTAPP);
    layoutIds.put(R.layout.fragment_assistant, LAYOUT_FRAGMENTASSISTANT);
    layoutIds.put(R.layout.fragment_assistant_logs, LAYOUT_FRAGMENTASSISTANTLOGS);
    layoutIds.put(R.layout.fragment_call_requested, LAYOUT_FRAGMENTCALLREQUESTED);
    layoutIds.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    layoutIds.put(R.layout.fragment_choose_location, LAYOUT_FRAGMENTCHOOSELOCATION);
    layoutIds.put(R.layout.fragment_contact_menu, LAYOUT_FRAGMENTCONTACTMENU);
    layoutIds.put(R.layout.fragment_contact_mobile_detail, LAYOUT_FRAGMENTCONTACTMOBILEDETAIL);
    layoutIds.put(R.layout.fragment_current_ride, LAYOUT_FRAGMENTCURRENTRIDE);
    layoutIds.put(R.layout.fragment_daily_medications, LAYOUT_FRAGMENTDAILYMEDICATIONS);
    layoutIds.put(R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    layoutIds.put(R.layout.fragment_edit_medication, LAYOUT_FRAGMENTEDITMEDICATION);
    layoutIds.put(R.layout.fragment_fullscreen_notification, LAYOUT_FRAGMENTFULLSCREENNOTIFICATION);
    layoutIds.put(R.layout.fragment_in_app_guide_page, LAYOUT_FRAGMENTINAPPGUIDEPAGE);
    layoutIds.put(R.layout.fragment_mobile_weather_bar, LAYOUT_FRAGMENTMOBILEWEATHERBAR);
    layoutIds.put(R.layout.fragment_phone_call, LAYOUT_FRAGMENTPHONECALL);
    layoutIds.put(R.layout.fragment_screen_saver, LAYOUT_FRAGMENTSCREENSAVER);
    layoutIds.put(R.layout.google_button, LAYOUT_GOOGLEBUTTON);
    layoutIds.put(R.layout.item_date, LAYOUT_ITEMDATE);
    layoutIds.put(R.layout.item_week, LAYOUT_ITEMWEEK);
    layoutIds.put(R.layout.reminder_header, LAYOUT_REMINDERHEADER);
    layoutIds.put(R.layout.reminder_item, LAYOUT_REMINDERITEM);
    layoutIds.put(R.layout.settings_information_usage, LAYOUT_SETTINGSINFORMATIONUSAGE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the data binding library's base adapters mapper is created on every call
    // and is the only entry in the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Gets its result in three steps: translate the resource id to a local code, require a tag on
   * the view, then return a new binding only when the tag equals one of the strings listed for
   * that code. For example, R.layout.fragment_app looks up to 6 (LAYOUT_FRAGMENTAPP), and a view
   * tagged "layout-port/fragment_app_0" yields a FolderWithBarBinding built over that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId returns 0 here, the SparseIntArray default.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Codes are always 1 or more, so this test separates listed layouts from unknown ones; an
    // unknown layout never has its tag read and falls through to return null.
    if(localizedLayoutId > 0) {
      // Going by the strings compared below, the tag names the resource folder and the layout
      // file, for example "layout-port/..." or "layout-land/...", so it tells which variant of the
      // layout was inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose view has no tag cannot be told apart by variant, so it fails here
        // with an unchecked exception instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every code the table can return has a case below, and each case either returns a binding
      // or throws, so no case falls through to another.
      switch(localizedLayoutId) {
        case  LAYOUT_BUTTONGREENROUNDED: {
          // equals is called on the string literal, so a tag of any type is safe to compare; a tag
          // that is not a String never matches and goes to the throw.
          if ("layout/button_green_rounded_0".equals(tag)) {
            return new ClickableLabelBinding(bindingComponent, view);
          }
          // A listed layout whose tag matches none of its variants throws instead of returning
          // null; the message is built by StringFormatter.format from a fixed prefix and the tag
          // received.
          throw new IllegalArgumentException(StringFormatter.format("The tag for button_green_rounded is invalid. Received: ", tag));
        }
        case  LAYOUT_BUTTONROUNDWITHTITLE: {
          if ("layout/button_round_with_title_0".equals(tag)) {
            return new ContactDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for button_round_with_title is invalid. Received: ", tag));
        }
        case  LAYOUT_BUTTONWITHICON: {
          if ("layout/button_with_icon_0".equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for button_with_icon is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTACCOUNTDEACTIVATED: {
          if ("layout/fragment_account_deactivated_0".equals(tag)) {
            return new ErrorStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_account_deactivated is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTADMINAPPS: {
          if ("layout/fragment_admin_apps_0".equals(tag)) {
            return new AdminListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_admin_apps is invalid. Received: ", tag));
        }
        // fragment_app has two variants that build different classes: the default "layout/" tag
        // gives FolderListBinding and the "layout-port/" tag gives FolderWithBarBinding. Code that
        // uses the result must therefore handle both binding types.
        case  LAYOUT_FRAGMENTAPP: {
          if ("layout/fragment_app_0".equals(tag)) {
            return new FolderListBinding(bindingComponent, view);
          }
          if ("layout-port/fragment_app_0".equals(tag)) {
            return new FolderWithBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_app is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTASSISTANT: {
          if ("layout/fragment_assistant_0".equals(tag)) {
            return new VoiceListeningBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_assistant is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTASSISTANTLOGS: {
          if ("layout/fragment_assistant_logs_0".equals(tag)) {
            return new LogsScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_assistant_logs is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCALLREQUESTED: {
          if ("layout/fragment_call_requested_0".equals(tag)) {
            return new CallRequestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_call_requested is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new PasswordFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_change_password is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCHOOSELOCATION: {
          if ("layout/fragment_choose_location_0".equals(tag)) {
            return new PopupHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_choose_location is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCONTACTMENU: {
          if ("layout/fragment_contact_menu_0".equals(tag)) {
            return new ButtonsWithIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_contact_menu is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCONTACTMOBILEDETAIL: {
          if ("layout/fragment_contact_mobile_detail_0".equals(tag)) {
            return new ContactButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_contact_mobile_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCURRENTRIDE: {
          if ("layout/fragment_current_ride_0".equals(tag)) {
            return new RideSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_current_ride is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTDAILYMEDICATIONS: {
          if ("layout/fragment_daily_medications_0".equals(tag)) {
            return new MedicationRemindersBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_daily_medications is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNT: {
          if ("layout/fragment_delete_account_0".equals(tag)) {
            return new EnterNameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_delete_account is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEDITMEDICATION: {
          if ("layout/fragment_edit_medication_0".equals(tag)) {
            return new MedicationEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_edit_medication is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTFULLSCREENNOTIFICATION: {
          if ("layout/fragment_fullscreen_notification_0".equals(tag)) {
            return new NotificationDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_fullscreen_notification is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTINAPPGUIDEPAGE: {
          // The landscape tag gives CallCardSizedBinding and the default tag gives
          // CallCardBinding; because tags are compared for exact equality, swapping these two
          // checks would not change which class is returned.
          if ("layout-land/fragment_in_app_guide_page_0".equals(tag)) {
            return new CallCardSizedBinding(bindingComponent, view);
          }
          if ("layout/fragment_in_app_guide_page_0".equals(tag)) {
            return new CallCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_in_app_guide_page is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMOBILEWEATHERBAR: {
          if ("layout/fragment_mobile_weather_bar_0".equals(tag)) {
            return new WeatherCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_mobile_weather_bar is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPHONECALL: {
          if ("layout/fragment_phone_call_0".equals(tag)) {
            return new ActiveCallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_phone_call is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSCREENSAVER: {
          if ("layout/fragment_screen_saver_0".equals(tag)) {
            return new ImageEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_screen_saver is invalid. Received: ", tag));
        }
        case  LAYOUT_GOOGLEBUTTON: {
          if ("layout/google_button_0".equals(tag)) {
            return new GoogleSignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for google_button is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMDATE: {
          if ("layout/item_date_0".equals(tag)) {
            return new DateItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for item_date is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMWEEK: {
          if ("layout/item_week_0".equals(tag)) {
            return new WeekItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for item_week is invalid. Received: ", tag));
        }
        case  LAYOUT_REMINDERHEADER: {
          if ("layout/reminder_header_0".equals(tag)) {
            return new ReminderHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for reminder_header is invalid. Received: ", tag));
        }
        // The port and default variants of reminder_item bind to one class; there is no land case.
        case  LAYOUT_REMINDERITEM: {
          if ("layout-port/reminder_item_0".equals(tag)) {
            return new ReminderItemBinding(bindingComponent, view);
          }
          if ("layout/reminder_item_0".equals(tag)) {
            return new ReminderItemBinding(bindingComponent, view);
          }
          // A landscape tag for reminder_item, "layout-land/reminder_item_0", matches neither
          // check above and ends here.
          throw new IllegalArgumentException(StringFormatter.format("The tag for reminder_item is invalid. Received: ", tag));
        }
        // Three variants, one class.
        case  LAYOUT_SETTINGSINFORMATIONUSAGE: {
          if ("layout-port/settings_information_usage_0".equals(tag)) {
            return new DeviceInfoBinding(bindingComponent, view);
          }
          if ("layout-land/settings_information_usage_0".equals(tag)) {
            return new DeviceInfoBinding(bindingComponent, view);
          }
          if ("layout/settings_information_usage_0".equals(tag)) {
            return new DeviceInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for settings_information_usage is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutId is not in layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup or tag check.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the other views in the array are not
      // checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
