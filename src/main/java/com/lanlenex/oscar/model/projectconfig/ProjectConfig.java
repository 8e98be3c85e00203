/*
 * Holds one project's settings as a mutable bean in which every field has a plain getter and
 * setter and no state is kept beyond those fields. A handful of getters derive their result
 * instead of returning the raw field: they clamp the app image size to 0..1, turn screen-saver
 * second counts into milliseconds with a lower bound, drop unknown orientation strings, pick the
 * phone or tablet tab bar from the current layout, and turn the "HH:mm" start and end strings into
 * a window that may cross midnight. Setters store what they receive without checks, so these rules
 * take effect on read. Nothing is synchronized.
 */
package com.lanlenex.oscar.model.projectconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.util.DateUtils;

import app.support.CollectionUtils;

import app.core.AppContext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ProjectConfig {
    /**
     * Orientation strings accepted by getScreenOrientation. The match there is exact and
     * case-sensitive, so "Portrait", or "landscape " with a trailing space, reads back as null.
     */
    public static final String ORIENTATION_PORT = "portrait";
    public static final String ORIENTATION_LAND = "landscape";
    /**
     * Floor applied by getScreenSaverTimeout after the stored seconds are multiplied by 1000. Any
     * stored value below 10, including the default 0 and negatives, reads back as this value.
     */
    public static final long SCREEN_SAVER_TIMEOUT_MS_MIN = 10000;//10s in ms
    /**
     * Floor for getScreenSaverChangeImageInterval. A stored interval of 0 seconds, or any negative
     * one, reads back as 1000 ms, while 1 second and above pass through as seconds times 1000.
     */
    public static final long SCREEN_SAVER_CHANGE_IMAGE_INTERVAL_MS_MIN = 1000;//1s in ms
    /**
     * Values listed in the ScreenSaverOrder annotation. The field starts at the ascending one, and
     * getScreenSaverOrder returns whatever string was last set without checking it against these
     * three.
     */
    public static final String SCREEN_SAVER_ORDER_DESC = "descending";
    public static final String SCREEN_SAVER_ORDER_ASC = "ascending";
    public static final String SCREEN_SAVER_ORDER_SHUFFLE = "shuffle";
    /**
     * Pattern handed to DateUtils.parseTimeOfToday for both screenSaverStart and screenSaverEnd,
     * so both strings must use the same 24-hour hour and minute form, for example "07:30" or
     * "22:00".
     */
    public static final String SCREEN_SAVER_TIME_FORMAT = "HH:mm";
    /**
     * Values named by the OperatorTopBarAction annotation. The getter returns the stored string
     * unchecked, so callers see any other string passed to setOperatorTopBarAction.
     */
    public static final String OPERATOR_TOP_BAR_ACTION_ACCOUNT = "account";
    public static final String OPERATOR_TOP_BAR_ACTION_SETTINGS = "settings";
    // Sample tab bar configurations for testing
    private static final String TEST_PHONE_TAB_BAR = "{\n" +
        "                \"tabs\": [\n" +
        "                    {\n" +
        "                        \"app\": {\n" +
        "                            \"project\": \"oscar\",\n" +
        "                            \"_id\": \"5ddfd478815be522bcf69948\",\n" +
        "                            \"appData\": {\n" +
        "                                \"notAvailable\": [],\n" +
        "                                \"disabledDevices\": [],\n" +
        "                                \"url\": \"oscar://app-open?type=settings\"\n" +
        "                            },\n" +
        "                            \"card\": {\n" +
        "                                \"color\": \"#5a5860\",\n" +
        "                                \"title\": \"Settings\",\n" +
        "                                \"iconUrl\": \"https://assets.example/app_icons/settings.png\"\n" +
        "                            },\n" +
        "                            \"createdBy\": \"5c1240930f68911d312492ee\",\n" +
        "                            \"createdAt\": \"2019-11-28T17:09:12.930Z\",\n" +
        "                            \"__v\": 0\n" +
        "                        },\n" +
        "                        \"code\": \"settings\",\n" +
        "                        \"contentOrder\": [\n" +
        "                            \"label\",\n" +
        "                            \"icon\"\n" +
        "                        ],\n" +
        "                        \"textAllCaps\": true,\n" +
        "                        \"startPositionPercent\": 0.01,\n" +
        "                        \"endPositionPercent\": 0.12,\n" +
        "                        \"contentColorActive\": \"#13bf4d\",\n" +
        "                        \"contentColorInactive\": \"#b8becc\",\n" +
        "                        \"backgroundColorActive\": \"#282633\",\n" +
        "                        \"backgroundColorInactive\": \"#282633\"\n" +
        "                    },\n" +
        "                    {\n" +
        "                        \"app\": {\n" +
        "                            \"project\": \"oscar\",\n" +
        "                            \"_id\": \"5d95f689815be544346a5964\",\n" +
        "                            \"appData\": {\n" +
        "                                \"notAvailable\": [],\n" +
        "                                \"disabledDevices\": [],\n" +
        "                                \"url\": \"oscar://app-open?type=contacts\"\n" +
        "                            },\n" +
        "                            \"card\": {\n" +
        "                                \"color\": \"#fda371\",\n" +
        "                                \"title\": \"Contacts\",\n" +
        "                                \"iconUrl\": \"https://assets.example/app_icons/contacts.png\"\n" +
        "                            },\n" +
        "                            \"createdBy\": \"5c1240930f68911d312492ee\",\n" +
        "                            \"createdAt\": \"2019-07-17T17:09:12.930Z\",\n" +
        "                            \"__v\": 0\n" +
        "                        },\n" +
        "                        \"code\": \"contacts\",\n" +
        "                        \"contentOrder\": [\n" +
        "                            \"label\",\n" +
        "                            \"icon\"\n" +
        "                        ],\n" +
        "                        \"textAllCaps\": true,\n" +
        "                        \"startPositionPercent\": 0.14,\n" +
        "                        \"endPositionPercent\": 0.25,\n" +
        "                        \"contentColorActive\": \"#13bf4d\",\n" +
        "                        \"contentColorInactive\": \"#b8becc\",\n" +
        "                        \"backgroundColorActive\": \"#282633\",\n" +
        "                        \"backgroundColorInactive\": \"#282633\",\n" +
        "                        \"bottomLeftRadius\": 40,\n" +
        "                        \"bottomRightRadius\": 50,\n" +
        "                        \"topLeftRadius\": 60,\n" +
        "                        \"topRightRadius\": 70\n" +
        "                    },\n" +
        "                    {\n" +
        "                        \"app\": {\n" +
        "                            \"project\": \"oscar\",\n" +
        "                            \"_id\": \"5fc8f8d3e5962e1731e8e0b2\",\n" +
        "                            \"appData\": {\n" +
        "                                \"notAvailable\": [],\n" +
        "                                \"disabledDevices\": [],\n" +
        "                                \"url\": \"oscar://app-open?type=notificationCenter\",\n" +
        "                                \"reorderingDisabled\": false,\n" +
        "                                \"disabledOffline\": false,\n" +
        "                                \"disabledRemotely\": false,\n" +
        "                                \"dashboardHidden\": false,\n" +
        "                                \"default\": false\n" +
        "                            },\n" +
        "                            \"card\": {\n" +
        "                                \"color\": \"#181726\",\n" +
        "                                \"title\": \"Notifications\",\n" +
        "                                \"iconUrl\": \"https://assets.example/app_icons/notifications.png\"\n" +
        "                            },\n" +
        "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
        "                            \"createdAt\": \"2020-12-03T14:40:19.665Z\",\n" +
        "                            \"__v\": 0\n" +
        "                        },\n" +
        "                        \"code\": \"notifications\",\n" +
        "                        \"contentOrder\": [\n" +
        "                            \"label\",\n" +
        "                            \"icon\"\n" +
        "                        ],\n" +
        "                        \"textAllCaps\": true,\n" +
        "                        \"startPositionPercent\": 0.27,\n" +
        "                        \"endPositionPercent\": 0.37,\n" +
        "                        \"contentColorActive\": \"#13bf4d\",\n" +
        "                        \"contentColorInactive\": \"#b8becc\",\n" +
        "                        \"backgroundColorActive\": \"#282633\",\n" +
        "                        \"backgroundColorInactive\": \"#282633\"\n" +
        "                    },\n" +
        "                    {\n" +
        "                        \"app\": {\n" +
        "                            \"project\": \"oscar\",\n" +
        "                            \"_id\": \"5fc8f8d3e5962e1731e8e0b2\",\n" +
        "                            \"appData\": {\n" +
        "                                \"notAvailable\": [],\n" +
        "                                \"disabledDevices\": [],\n" +
        "                                \"url\": \"oscar://app-open?type=dashboard\",\n" +
        "                                \"reorderingDisabled\": false,\n" +
        "                                \"disabledOffline\": false,\n" +
        "                                \"disabledRemotely\": false,\n" +
        "                                \"dashboardHidden\": false,\n" +
        "                                \"default\": false\n" +
        "                            },\n" +
        "                            \"card\": {\n" +
        "                                \"color\": \"#181726\",\n" +
        "                                \"title\": \"Home\",\n" +
        "                                \"iconUrl\": \"https://assets.example/app_icons/dashboard.png\"\n" +
        "                            },\n" +
        "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
        "                            \"createdAt\": \"2020-12-03T14:40:19.665Z\",\n" +
        "                            \"__v\": 0\n" +
        "                        },\n" +
        "                        \"code\": \"dashboard\",\n" +
        "                        \"contentOrder\": [\n" +
        "                            \"label\",\n" +
        "                            \"icon\"\n" +
        "                        ],\n" +
        "                        \"textAllCaps\": true,\n" +
        "                        \"startPositionPercent\": 0.45,\n" +
        "                        \"endPositionPercent\": 0.55,\n" +
        "                        \"contentColorActive\": \"#13bf4d\",\n" +
        "                        \"contentColorInactive\": \"#b8becc\",\n" +
        "                        \"backgroundColorActive\": \"#282633\",\n" +
        "                        \"backgroundColorInactive\": \"#282633\"\n" +
        "                    },\n" +
        "                    {\n" +
        "                        \"app\": {\n" +
        "                            \"project\": \"oscar\",\n" +
        "                            \"_id\": \"5fc8f9bae5962e0487e8e0e8\",\n" +
        "                            \"appData\": {\n" +
        "                                \"notAvailable\": [],\n" +
        "                                \"disabledDevices\": [],\n" +
        "                                \"url\": \"oscar://app-open?type=volumeDown\",\n" +
        "                                \"reorderingDisabled\": false,\n" +
        "                                \"disabledOffline\": false,\n" +
        "                                \"disabledRemotely\": false,\n" +
        "                                \"dashboardHidden\": false,\n" +
        "                                \"default\": false\n" +
        "                            },\n" +
        "                            \"card\": {\n" +
        "                                \"color\": \"#181726\",\n" +
        "                                \"title\": \"Volume down\",\n" +
        "                                \"iconUrl\": \"https://assets.example/app_icons/volumeDown.png\"\n" +
        "                            },\n" +
        "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
        "                            \"createdAt\": \"2020-12-03T14:44:10.310Z\",\n" +
        "                            \"__v\": 0\n" +
        "                        },\n" +
        "                        \"code\": \"volumeDown\",\n" +
        "                        \"contentOrder\": [\n" +
        "                            \"label\",\n" +
        "                            \"icon\"\n" +
        "                        ],\n" +
        "                        \"textAllCaps\": true,\n" +
        "                        \"startPositionPercent\": 0.75,\n" +
        "                        \"endPositionPercent\": 0.86,\n" +
        "                        \"contentColorActive\": \"#13bf4d\",\n" +
        "                        \"contentColorInactive\": \"#b8becc\",\n" +
        "                        \"backgroundColorActive\": \"#282633\",\n" +
        "                        \"backgroundColorInactive\": \"#282633\"\n" +
        "                    },\n" +
        "                    {\n" +
        "                        \"app\": {\n" +
        "                            \"project\": \"oscar\",\n" +
        "                            \"_id\": \"5fc8f983e5962eb4c0e8e0e4\",\n" +
        "                            \"appData\": {\n" +
        "                                \"notAvailable\": [],\n" +
        "                                \"disabledDevices\": [],\n" +
        "                                \"url\": \"oscar://app-open?type=volumeUp\",\n" +
        "                                \"reorderingDisabled\": false,\n" +
        "                                \"disabledOffline\": false,\n" +
        "                                \"disabledRemotely\": false,\n" +
        "                                \"dashboardHidden\": false,\n" +
        "                                \"default\": false\n" +
        "                            },\n" +
        "                            \"card\": {\n" +
        "                                \"color\": \"#181726\",\n" +
        "                                \"title\": \"Volume up\",\n" +
        "                                \"iconUrl\": \"https://assets.example/app_icons/volumeUp.png\"\n" +
        "                            },\n" +
        "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
        "                            \"createdAt\": \"2020-12-03T14:43:15.742Z\",\n" +
        "                            \"__v\": 0\n" +
        "                        },\n" +
        "                        \"code\": \"volumeUp\",\n" +
        "                        \"contentOrder\": [\n" +
        "                            \"label\",\n" +
        "                            \"icon\"\n" +
        "                        ],\n" +
        "                        \"textAllCaps\": true,\n" +
        "                        \"startPositionPercent\": 0.63,\n" +
        "                        \"endPositionPercent\": 0.74,\n" +
        "                        \"contentColorActive\": \"#13bf4d\",\n" +
        "                        \"contentColorInactive\": \"#b8becc\",\n" +
        "                        \"backgroundColorActive\": \"#282633\",\n" +
        "                        \"backgroundColorInactive\": \"#282633\"\n" +
        "                    },\n" +
        "                    {\n" +
        "                        \"app\": {\n" +
        "                            \"project\": \"oscar\",\n" +
        "                            \"_id\": \"5fc8f9d5e5962e14a7e8e0ec\",\n" +
        "                            \"appData\": {\n" +
        "                                \"notAvailable\": [],\n" +
        "                                \"disabledDevices\": [],\n" +
        "                                \"url\": \"oscar://app-open?type=back\",\n" +
        "                                \"reorderingDisabled\": false,\n" +
        "                                \"disabledOffline\": false,\n" +
        "                                \"disabledRemotely\": false,\n" +
        "                                \"dashboardHidden\": false,\n" +
        "                                \"default\": false\n" +
        "                            },\n" +
        "                            \"card\": {\n" +
        "                                \"color\": \"#181726\",\n" +
        "                                \"title\": \"Back\",\n" +
        "                                \"iconUrl\": \"https://assets.example/app_icons/back.png\"\n" +
        "                            },\n" +
        "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
        "                            \"createdAt\": \"2020-12-03T14:44:37.236Z\",\n" +
        "                            \"__v\": 0\n" +
        "                        },\n" +
        "                        \"code\": \"back\",\n" +
        "                        \"contentOrder\": [\n" +
        "                            \"label\",\n" +
        "                            \"icon\"\n" +
        "                        ],\n" +
        "                        \"textAllCaps\": true,\n" +
        "                        \"startPositionPercent\": 0.92,\n" +
        "                        \"endPositionPercent\": 0.98,\n" +
        "                        \"contentColorActive\": \"#13bf4d\",\n" +
        "                        \"contentColorInactive\": \"#b8becc\",\n" +
        "                        \"backgroundColorActive\": \"#282633\",\n" +
        "                        \"backgroundColorInactive\": \"#282633\",\n" +
        "                        \"bottomLeftRadius\": 100,\n" +
        "                        \"bottomRightRadius\": 100,\n" +
        "                        \"topLeftRadius\": 100,\n" +
        "                        \"topRightRadius\": 100\n" +
        "                    }\n" +
        "                ],\n" +
        "                \"_id\": \"5fc9f5dce5962ebed4e9299c\",\n" +
        "                \"backgroundColor\": \"#82809F\",\n" +
        "                \"externallyDisabled\": false,\n" +
        "                \"heightMultiplier\": 1,\n" +
        "                \"defaultTab\": \"dashboard\"\n" +
        "            }";
    /**
     * Bar that carries its own placement: isFloating, startPositionPercent 0.4 and
     * endPositionPercent 0.6 sit at top level beside backgroundColor, externallyDisabled,
     * heightMultiplier and defaultTab. Its single tab spans 0.0 to 1.0 of the bar and gives its
     * corner radii as 0.5, not as the whole numbers used in the phone sample above.
     */
    private static final String TEST_EXTERNAL_TAB_BAR = "{\n" +
        "                \"isFloating\" : true, \n" +
        "                \"startPositionPercent\" : 0.4, \n" +
        "                \"endPositionPercent\" : 0.6, \n" +
        "                \"backgroundColor\" : \"#00000000\", \n" +
        "                \"externallyDisabled\" : true, \n" +
        "                \"heightMultiplier\" : 1.2, \n" +
        "                \"defaultTab\" : \"dashboard\", \n" +
        "                \"tabs\" : [\n" +
        "                    {\n" +
        "                        \"app\": {\n" +
        "                            \"project\": \"oscar\",\n" +
        "                            \"_id\": \"5fc8f8d3e5962e1731e8e0b2\",\n" +
        "                            \"appData\": {\n" +
        "                                \"notAvailable\": [],\n" +
        "                                \"disabledDevices\": [],\n" +
        "                                \"url\": \"oscar://app-open?type=operator\",\n" +
        "                                \"reorderingDisabled\": false,\n" +
        "                                \"disabledOffline\": false,\n" +
        "                                \"disabledRemotely\": false,\n" +
        "                                \"dashboardHidden\": false,\n" +
        "                                \"default\": false\n" +
        "                            },\n" +
        "                            \"card\": {\n" +
        "                                \"color\": \"#181726\",\n" +
        "                                \"title\": \"Request\",\n" +
        "                                \"iconUrl\": \"https://assets.example/app_icons/home.png\"\n" +
        "                            },\n" +
        "                            \"createdBy\": \"5b31ea715c4a292cf87965b2\",\n" +
        "                            \"createdAt\": \"2020-12-03T14:40:19.665Z\",\n" +
        "                            \"__v\": 0\n" +
        "                        },\n" +
        "                        \"code\" : \"dashboard\", \n" +
        "                        \"contentOrder\" : [\n" +
        "                            \"label\", \n" +
        "                            \"icon\"\n" +
        "                        ], \n" +
        "                        \"textAllCaps\" : true, \n" +
        "                        \"startPositionPercent\" : 0.0, \n" +
        "                        \"endPositionPercent\" : 1.0, \n" +
        "                        \"contentColorActive\" : \"#13bf4d\", \n" +
        "                        \"contentColorInactive\" : \"#b8becc\", \n" +
        "                        \"backgroundColorActive\" : \"#282633\", \n" +
        "                        \"backgroundColorInactive\" : \"#282633\",\n" +
        "                        \"bottomRightRadius\":0.5,\n" +
        "                        \"bottomLeftRadius\":0.5,\n" +
        "                        \"topRightRadius\":0.5,\n" +
        "                        \"topLeftRadius\":0.5\n" +
        "                    }\n" +
        "                ]\n" +
        "            }";

    /**
     * Source-retention lint marker only. It does not stop setScreenOrientation from storing any
     * string, which is why getScreenOrientation filters the value on each read.
     */
    @Orientation
    private String screenOrientation;
    private String operatorContactImageUrl;
    private String operatorContactName;
    private String callNotificationImageUrl;
    private String subscriptionInfoUrl;
    private String callRequestTitle;
    private String privacyUrl;
    private String termsUrl;
    private String callRequestedInfoTitle;
    private String callRequestedInfoDescription;
    /**
     * Boxed so that null can mean "not configured". isAppsPageIndicatorEnabled then falls back to
     * the layout, while getAppsPageIndicatorEnabled hands back the raw value, null included.
     */
    private Boolean appsPageIndicatorEnabled;
    private boolean adminRequestEnabled;
    private boolean introEnabled;
    private boolean registrationEnabled;
    private boolean returnHomeTimeoutEnabled;
    /**
     * Returned by its getter exactly as stored, with no unit conversion or minimum, unlike the
     * screen-saver timeout and image interval.
     */
    private long returnHomeTimeoutInterval;
    private boolean socialSignUpEnabled;
    private boolean favoritePressToCallEnabled;
    private boolean operatorContactEnabled;
    private boolean remindersEditableBySeniorEnabled;
    private boolean tabBarEnabled;
    /**
     * Like the other StringDef markers here, it is checked by lint at compile time only. Nothing
     * at run time limits the field to the account and settings values.
     */
    @OperatorTopBarAction
    private String operatorTopBarAction;
    private boolean subscriptionManagementEnabled;
    private boolean recentActivitiesEnabled;
    private boolean changeHomeAppEnabled;
    private boolean editContactsListEnabled;
    private boolean remoteManagementEnabled;
    private boolean keepWiFiAlwaysOn;
    private boolean inAppNotificationsEnabled;
    private boolean keepAppInForeground;
    private boolean frequentBatteryUpdates;
    private boolean loadTaxiStations;
    private boolean localAdminModeEnabled;
    /**
     * Starts true, so a config object whose setter is never called reports fullscreen. The boolean
     * flags here start false except this one and wiFiSettingsOnConnectionBarEnabled.
     */
    private boolean showInFullscreen = true;
    private boolean callRequestReasonEnabled;
    private boolean inAppGuideEnabled;
    private boolean callMuteMicEnabled;
    private boolean callSwitchSpeakerEnabled;
    private boolean callCameraDisablingEnabled;
    private boolean callCameraSwitchingEnabled;
    private boolean callScreenSharingEnabled;
    /**
     * Starts as Collections.emptyList(), which is immutable, so adding to the list from getTabs
     * throws UnsupportedOperationException until setTabs swaps in another list. getDefaultTabCode
     * and hasTab call methods on this list directly, so it must not be set to null.
     */
    private List<String> tabs = Collections.emptyList();
    /**
     * Has no initializer, so getSettingsApps and getCallRequestReasons return null until their
     * setters run. This differs from tabs and assistantActivationKeywords, which start as empty
     * lists.
     */
    private List<UserApp> settingsApps;
    private List<String> callRequestReasons;
    private boolean addContactEnabled;
    /**
     * Read back unchanged; it is 0 until setCallParticipantsLimit runs.
     */
    private int callParticipantsLimit;
    private boolean mute;
    private boolean cameraOff;
    private boolean callAddParticipantEnabled;
    private boolean participantsListEnabled;
    /**
     * Starts true, the one boolean field besides showInFullscreen that does so.
     */
    private boolean wiFiSettingsOnConnectionBarEnabled = true;
    private boolean topBarNotificationsEnabled;
    private boolean registerDeviceEnabled;
    private boolean screenSaverEnabled;
    /**
     * Held as seconds. getScreenSaverTimeout multiplies it by 1000 and applies the 10 s floor,
     * while toString prints this raw count.
     */
    private long screenSaverTimeout;
    /**
     * Also held as seconds; getScreenSaverChangeImageInterval turns it into milliseconds with a 1
     * s floor.
     */
    private long screenSaverChangeImageInterval;
    private boolean screenSaverChargingRequired;
    /**
     * Time-of-day strings in SCREEN_SAVER_TIME_FORMAT. isScreenSaverTimeEnabled needs both to be
     * non-null, and the Date getters parse them afresh on every call.
     */
    private String screenSaverStart;
    private String screenSaverEnd;
    private boolean screenSaverTimeEnabled;
    @ScreenSaverOrder
    private String screenSaverOrder = SCREEN_SAVER_ORDER_ASC;
    /**
     * getTabBar chooses between these two bars according to the layout. If the chosen bar is null,
     * getDefaultTabCode and hasTab fall back to the tabs list, not to the other bar.
     */
    private TabBar phoneTabBar;
    private TabBar tabletTabBar;
    private String opentokKey;
    private String projectImageUrl;
    private boolean externalFloatingBarEnabled;
    /**
     * Counts as enabled only when externalFloatingBarEnabled is also true; see
     * isExternalFloatingBarEnabled.
     */
    private TabBar externalFloatingBar;
    private boolean closeKeyboardButtonEnabled;
    /**
     * Stored unclamped. The getter limits it to 0..1 on read, and 0.6 is what callers see until a
     * setter runs.
     */
    private double appImageSizePercent = 0.6;
    private boolean assistantAlwaysOn;
    private boolean externalLinksEnabled;
    /**
     * Starts as an immutable empty list, like tabs, and the getter returns this reference as is.
     */
    private List<String> assistantActivationKeywords = Collections.emptyList();
    /**
     * Raw int, returned unchanged; it is 0 until set.
     */
    private int callActiveCheckInterval;
    private boolean virtualCallEnabled;
    private boolean topBarAssistantEnabled;
    private boolean assistantRecordingEnabled;
    private boolean openWebLinksExternally;

    /**
     * Clamps on every read rather than in the setter, so toString shows the raw value while
     * callers get the bounded one. For example, 1.5 reads as 1, -0.2 reads as 0, and 0.6 reads as
     * 0.6. NaN fails both comparisons and is returned as NaN.
     */
    public double getAppImageSizePercent() {
        return appImageSizePercent > 1 ? 1
                : appImageSizePercent < 0 ? 0
                : appImageSizePercent;
    }

    /**
     * Raw tri-state value. It is null when nothing was set or when the Boolean setter was given
     * null; use isAppsPageIndicatorEnabled for the resolved answer.
     */
    public Boolean getAppsPageIndicatorEnabled() {
        return appsPageIndicatorEnabled;
    }

    /**
     * Returns the same list reference that was stored, so changes made through it are seen both by
     * this object and by whoever passed the list in.
     */
    public List<String> getAssistantActivationKeywords() {
        return assistantActivationKeywords;
    }

    public int getCallActiveCheckInterval() {
        return callActiveCheckInterval;
    }

    public String getCallNotificationImageUrl() {
        return callNotificationImageUrl;
    }

    public int getCallParticipantsLimit() {
        return callParticipantsLimit;
    }

    /**
     * Null until setCallRequestReasons runs, since the field has no initializer.
     */
    public List<String> getCallRequestReasons() {
        return callRequestReasons;
    }

    public String getCallRequestTitle() {
        return callRequestTitle;
    }

    public String getCallRequestedInfoDescription() {
        return callRequestedInfoDescription;
    }

    public String getCallRequestedInfoTitle() {
        return callRequestedInfoTitle;
    }

    /**
     * Picks the default tab in two tiers. When getTabBar finds a bar for the current layout, that
     * bar's defaultTab is returned as is, and the plain tabs list is not consulted even if that
     * value is null. With no bar, the first code in tabs is used, and an empty list gives null.
     * Example: on a phone layout with phoneTabBar set and defaultTab "dashboard", the result is
     * "dashboard". With both bars null and tabs ["contacts", "settings"], the result is
     * "contacts".
     */
    @Nullable
    public String getDefaultTabCode() {
        TabBar tabBar = getTabBar();
        if (tabBar != null) {
            return tabBar.getDefaultTab();
        }
        List<String> tabs = getTabs();
        // isEmpty is called on the list directly, so tabs must be non-null here; it starts as an
        // empty list.
        if (!tabs.isEmpty()) {
            return tabs.get(0);
        }
        return null;
    }

    /**
     * Returns the raw field even when the enabled flag is false, so check
     * isExternalFloatingBarEnabled first.
     */
    public TabBar getExternalFloatingBar() {
        return externalFloatingBar;
    }

    public String getOpentokKey() {
        return opentokKey;
    }

    public String getOperatorContactImageUrl() {
        return operatorContactImageUrl;
    }

    public String getOperatorContactName() {
        return operatorContactName;
    }

    /**
     * Returns any string stored by the setter, not only the two annotated values.
     */
    public String getOperatorTopBarAction() {
        return operatorTopBarAction;
    }

    /**
     * Returns the raw phone bar regardless of layout; getTabBar is the layout-aware accessor.
     */
    public TabBar getPhoneTabBar() {
        return phoneTabBar;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getProjectImageUrl() {
        return projectImageUrl;
    }

    /**
     * Returned as stored. The unit is whatever the setter was given, since nothing here converts
     * it.
     */
    public long getReturnHomeTimeoutInterval() {
        return returnHomeTimeoutInterval;
    }

    /**
     * Returns the stored value only when it equals ORIENTATION_PORT or ORIENTATION_LAND exactly.
     * Anything else, including null and differently-cased text, yields null.
     * Arrays.asList(...).contains compares with equals and returns false for a null argument when
     * the list holds no null, so an unset field yields null without an exception. A new
     * two-element list is built on each call.
     */
    @Nullable
    public String getScreenOrientation() {
        return Arrays.asList(ORIENTATION_PORT, ORIENTATION_LAND).contains(screenOrientation)
                ? screenOrientation : null;
    }

    /**
     * Stored seconds times 1000, floored at SCREEN_SAVER_CHANGE_IMAGE_INTERVAL_MS_MIN. For
     * example, 5 gives 5000 ms and 0 gives 1000 ms. A stored -3 gives -3000, which is then raised
     * to 1000.
     */
    public long getScreenSaverChangeImageInterval() {
        return Math.max(screenSaverChangeImageInterval * 1000L, SCREEN_SAVER_CHANGE_IMAGE_INTERVAL_MS_MIN);
    }

    /**
     * Raw "HH:mm" string; getScreenSaverEndTime returns the parsed form.
     */
    public String getScreenSaverEnd() {
        return screenSaverEnd;
    }

    /**
     * Parses screenSaverEnd and then compares it with the parsed start. When the start parses and
     * falls after the end, the window is taken to cross midnight and the end is moved one day
     * later. Example: start "22:00" and end "06:00" parse to 22:00 and 06:00 of the same day.
     * Since 22:00 is after 06:00, the result becomes 06:00 of the next day. When the start is
     * earlier, as with "08:00" to "18:00", the end is returned unshifted.
     */
    @Nullable
    public Date getScreenSaverEndTime() {
        // A null result from parseTimeOfToday ends the method early, before the start is parsed.
        Date result = DateUtils.parseTimeOfToday(screenSaverEnd, ProjectConfig.SCREEN_SAVER_TIME_FORMAT);
        if (result == null) {
            return null;
        }
        // Reparsed here rather than cached, so each call produces its own start and end. A start
        // that comes back null leaves the end unshifted.
        Date start = getScreenSaverStartTime();
        // after() is strict, so equal start and end times leave the end on the same day.
        if (start != null && start.after(result)) {
            // Calendar.getInstance() uses the default time zone and locale. The shift goes through
            // a Calendar so that one calendar day is added, rather than a fixed count of
            // milliseconds; month and year roll over as needed.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(result);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            result = calendar.getTime();
        }
        return result;
    }

/**
 * Returns the stored string unchecked; it starts as SCREEN_SAVER_ORDER_ASC.
 */
public String getScreenSaverOrder() {
    return screenSaverOrder;
}

    public String getScreenSaverStart() {
        return screenSaverStart;
    }

    /**
     * Parses screenSaverStart on every call with the shared "HH:mm" pattern. It can return null,
     * since it is the same parse whose null result getScreenSaverEndTime checks for. That method
     * also calls this one to decide the midnight shift.
     */
    public Date getScreenSaverStartTime() {
        return DateUtils.parseTimeOfToday(screenSaverStart, ProjectConfig.SCREEN_SAVER_TIME_FORMAT);
    }

    /**
     * Stored seconds times 1000, raised to at least SCREEN_SAVER_TIMEOUT_MS_MIN. For example, 30
     * gives 30000 ms, while 5 gives 5000, which is below the floor and becomes 10000; the default
     * 0 also gives 10000. The setter takes seconds, so passing milliseconds would make the result
     * 1000 times too large.
     */
    public long getScreenSaverTimeout() {
        return Math.max(screenSaverTimeout * 1000L, SCREEN_SAVER_TIMEOUT_MS_MIN);
    }

    /**
     * Null until setSettingsApps runs; otherwise returns the stored reference as given.
     */
    public List<UserApp> getSettingsApps() {
        return settingsApps;
    }

    public String getSubscriptionInfoUrl() {
        return subscriptionInfoUrl;
    }

    /**
     * Decides on each call from AppContext.instance.isTabletLayout(): the tablet bar on a tablet
     * layout, the phone bar otherwise. There is no fallback between the two, so a tablet layout
     * with only phoneTabBar set returns null. getDefaultTabCode and hasTab both start here, and
     * both fall back to the plain tabs list when this returns null.
     */
    @Nullable
    public TabBar getTabBar() {
        return AppContext.instance.isTabletLayout() ? tabletTabBar : phoneTabBar;
    }

    /**
     * Returns the raw tablet bar regardless of layout.
     */
    public TabBar getTabletTabBar() {
        return tabletTabBar;
    }

    /**
     * Returns the stored list itself, not a copy. The initial empty list is immutable, and a list
     * passed to setTabs stays shared with its caller.
     */
    public List<String> getTabs() {
        return tabs;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    /**
     * Looks up a tab code in the same place getDefaultTabCode looks. With a bar for the current
     * layout, it asks CollectionUtils.anyMatch whether any of the bar's tabs has a code equal to
     * tabCode, and the tabs list is ignored. Without a bar, it checks the tabs list with contains.
     * Example: on a tablet layout with tabletTabBar null and tabs ["dashboard"],
     * hasTab("dashboard") is true whatever phoneTabBar holds.
     */
    public boolean hasTab(String tabCode) {
        TabBar tabBar = getTabBar();
        if (tabBar != null) {
            // The lambda calls equals on each tab's code with tabCode as the argument, so a null
            // tabCode compares false for each tab under the equals contract. It applies the same
            // test as isTabWithCode.
            return CollectionUtils.anyMatch(tabBar.getTabs(), tab -> tab.getCode().equals(tabCode));
        }
        // Reads the field directly, so it must not be null, since contains is called on it.
        return tabs.contains(tabCode);
    }

    /** Whether the tab has the code (the test hasTab makes on each tab of the bar). */
    public static boolean isTabWithCode(String tabCode, Tab tab) {
        // tabCode is the argument to equals, so passing null yields false rather than a comparison
        // on a null receiver.
        return tab.getCode().equals(tabCode);
    }

    public boolean isAddContactEnabled() {
        return addContactEnabled;
    }

    public boolean isAdminRequestEnabled() {
        return adminRequestEnabled;
    }

    /**
     * Resolves the tri-state flag. An explicit true or false wins, and null falls back to the
     * layout: true on a phone layout, false on a tablet layout. The fallback is evaluated on each
     * call, so it follows the layout flag if that changes. Example: a flag never set on a
     * non-tablet layout gives true, and one set to false gives false on any layout.
     */
    public boolean isAppsPageIndicatorEnabled() {
        return appsPageIndicatorEnabled != null
                ? appsPageIndicatorEnabled
                : !AppContext.instance.isTabletLayout();
    }

    public boolean isAssistantAlwaysOn() {
        return assistantAlwaysOn;
    }

    public boolean isAssistantRecordingEnabled() {
        return assistantRecordingEnabled;
    }

    public boolean isCallAddParticipantEnabled() {
        return callAddParticipantEnabled;
    }

    public boolean isCallCameraDisablingEnabled() {
        return callCameraDisablingEnabled;
    }

    public boolean isCallCameraSwitchingEnabled() {
        return callCameraSwitchingEnabled;
    }

    public boolean isCallMuteMicEnabled() {
        return callMuteMicEnabled;
    }

    public boolean isCallRequestReasonEnabled() {
        return callRequestReasonEnabled;
    }

    public boolean isCallScreenSharingEnabled() {
        return callScreenSharingEnabled;
    }

    public boolean isCallSwitchSpeakerEnabled() {
        return callSwitchSpeakerEnabled;
    }

    public boolean isCameraOff() {
        return cameraOff;
    }

    public boolean isChangeHomeAppEnabled() {
        return changeHomeAppEnabled;
    }

    public boolean isCloseKeyboardButtonEnabled() {
        return closeKeyboardButtonEnabled;
    }

    public boolean isEditContactsListEnabled() {
        return editContactsListEnabled;
    }

    /**
     * True only when the flag is on and a bar object is present, so a caller that sees true can
     * use getExternalFloatingBar without a null check. Setting the bar to null turns this off
     * whatever the flag says.
     */
    public boolean isExternalFloatingBarEnabled() {
        return externalFloatingBarEnabled && externalFloatingBar != null;
    }

    public boolean isExternalLinksEnabled() {
        return externalLinksEnabled;
    }

    public boolean isFavoritePressToCallEnabled() {
        return favoritePressToCallEnabled;
    }

    public boolean isFrequentBatteryUpdates() {
        return frequentBatteryUpdates;
    }

    public boolean isInAppGuideEnabled() {
        return inAppGuideEnabled;
    }

    public boolean isInAppNotificationsEnabled() {
        return inAppNotificationsEnabled;
    }

    public boolean isIntroEnabled() {
        return introEnabled;
    }

    public boolean isKeepAppInForeground() {
        return keepAppInForeground;
    }

    public boolean isKeepWiFiAlwaysOn() {
        return keepWiFiAlwaysOn;
    }

    public boolean isLoadTaxiStations() {
        return loadTaxiStations;
    }

    public boolean isLocalAdminModeEnabled() {
        return localAdminModeEnabled;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isOpenWebLinksExternally() {
        return openWebLinksExternally;
    }

    public boolean isOperatorContactEnabled() {
        return operatorContactEnabled;
    }

    public boolean isParticipantsListEnabled() {
        return participantsListEnabled;
    }

    public boolean isRecentActivitiesEnabled() {
        return recentActivitiesEnabled;
    }

    public boolean isRegisterDeviceEnabled() {
        return registerDeviceEnabled;
    }

    public boolean isRegistrationEnabled() {
        return registrationEnabled;
    }

    public boolean isRemindersEditableBySeniorEnabled() {
        return remindersEditableBySeniorEnabled;
    }

    public boolean isRemoteManagementEnabled() {
        return remoteManagementEnabled;
    }

    public boolean isReturnHomeTimeoutEnabled() {
        return returnHomeTimeoutEnabled;
    }

    public boolean isScreenSaverChargingRequired() {
        return screenSaverChargingRequired;
    }

    public boolean isScreenSaverEnabled() {
        return screenSaverEnabled;
    }

    /**
     * Needs the flag plus both raw strings to be non-null, but does not parse them, so
     * getScreenSaverStartTime and getScreenSaverEndTime can still return null when this is true.
     * Example: flag true, start "22:00" and end null gives false.
     */
    public boolean isScreenSaverTimeEnabled() {
        return screenSaverTimeEnabled && screenSaverStart != null && screenSaverEnd != null;
    }

    /**
     * Starts true through the field initializer.
     */
    public boolean isShowInFullscreen() {
        return showInFullscreen;
    }

    public boolean isSocialSignUpEnabled() {
        return socialSignUpEnabled;
    }

    public boolean isSubscriptionManagementEnabled() {
        return subscriptionManagementEnabled;
    }

    public boolean isTabBarEnabled() {
        return tabBarEnabled;
    }

    public boolean isTopBarAssistantEnabled() {
        return topBarAssistantEnabled;
    }

    public boolean isTopBarNotificationsEnabled() {
        return topBarNotificationsEnabled;
    }

    public boolean isVirtualCallEnabled() {
        return virtualCallEnabled;
    }

    /**
     * Starts true through the field initializer, like showInFullscreen.
     */
    public boolean isWiFiSettingsOnConnectionBarEnabled() {
        return wiFiSettingsOnConnectionBarEnabled;
    }

    public void setAddContactEnabled(boolean addContactEnabled) {
        this.addContactEnabled = addContactEnabled;
    }

    public void setAdminRequestEnabled(boolean adminRequestEnabled) {
        this.adminRequestEnabled = adminRequestEnabled;
    }

    /**
     * Stores the value as given; an out-of-range value is kept and is bounded by
     * getAppImageSizePercent only on read.
     */
    public void setAppImageSizePercent(double appImageSizePercent) {
        this.appImageSizePercent = appImageSizePercent;
    }

    /**
     * Primitive overload. It autoboxes into the Boolean field, so it can set true or false but
     * cannot restore the unset state. A call with a boolean primitive picks this overload, while a
     * Boolean object or the null literal picks the one taking Boolean near the end of the class.
     */
    public void setAppsPageIndicatorEnabled(boolean enabled) {
        appsPageIndicatorEnabled = enabled;
    }

    /**
     * Stores the reference as given. A null here makes the getter return null instead of the
     * initial empty list.
     */
    public void setAssistantActivationKeywords(List<String> assistantActivationKeywords) {
        this.assistantActivationKeywords = assistantActivationKeywords;
    }

    public void setAssistantAlwaysOn(boolean assistantAlwaysOn) {
        this.assistantAlwaysOn = assistantAlwaysOn;
    }

    public void setAssistantRecordingEnabled(boolean assistantRecordingEnabled) {
        this.assistantRecordingEnabled = assistantRecordingEnabled;
    }

    public void setCallActiveCheckInterval(int callActiveCheckInterval) {
        this.callActiveCheckInterval = callActiveCheckInterval;
    }

    public void setCallAddParticipantEnabled(boolean callAddParticipantEnabled) {
        this.callAddParticipantEnabled = callAddParticipantEnabled;
    }

    public void setCallCameraDisablingEnabled(boolean callCameraDisablingEnabled) {
        this.callCameraDisablingEnabled = callCameraDisablingEnabled;
    }

    public void setCallCameraSwitchingEnabled(boolean callCameraSwitchingEnabled) {
        this.callCameraSwitchingEnabled = callCameraSwitchingEnabled;
    }

    public void setCallMuteMicEnabled(boolean callMuteMicEnabled) {
        this.callMuteMicEnabled = callMuteMicEnabled;
    }

    public void setCallNotificationImageUrl(String callNotificationImageUrl) {
        this.callNotificationImageUrl = callNotificationImageUrl;
    }

    public void setCallParticipantsLimit(int callParticipantsLimit) {
        this.callParticipantsLimit = callParticipantsLimit;
    }

    public void setCallRequestReasonEnabled(boolean callRequestReasonEnabled) {
        this.callRequestReasonEnabled = callRequestReasonEnabled;
    }

    public void setCallRequestReasons(List<String> callRequestReasons) {
        this.callRequestReasons = callRequestReasons;
    }

    public void setCallRequestTitle(String callRequestTitle) {
        this.callRequestTitle = callRequestTitle;
    }

    public void setCallRequestedInfoDescription(String callRequestedInfoDescription) {
        this.callRequestedInfoDescription = callRequestedInfoDescription;
    }

    public void setCallRequestedInfoTitle(String callRequestedInfoTitle) {
        this.callRequestedInfoTitle = callRequestedInfoTitle;
    }

    public void setCallScreenSharingEnabled(boolean callScreenSharingEnabled) {
        this.callScreenSharingEnabled = callScreenSharingEnabled;
    }

    public void setCallSwitchSpeakerEnabled(boolean callSwitchSpeakerEnabled) {
        this.callSwitchSpeakerEnabled = callSwitchSpeakerEnabled;
    }

    public void setCameraOff(boolean cameraOff) {
        this.cameraOff = cameraOff;
    }

    public void setChangeHomeAppEnabled(boolean changeHomeAppEnabled) {
        this.changeHomeAppEnabled = changeHomeAppEnabled;
    }

    public void setCloseKeyboardButtonEnabled(boolean closeKeyboardButtonEnabled) {
        this.closeKeyboardButtonEnabled = closeKeyboardButtonEnabled;
    }

    public void setEditContactsListEnabled(boolean editContactsListEnabled) {
        this.editContactsListEnabled = editContactsListEnabled;
    }

    /**
     * Null is allowed here; isExternalFloatingBarEnabled then reports false even if the flag is
     * on.
     */
    public void setExternalFloatingBar(@Nullable TabBar externalFloatingBar) {
        this.externalFloatingBar = externalFloatingBar;
    }

    public void setExternalFloatingBarEnabled(boolean externalFloatingBarEnabled) {
        this.externalFloatingBarEnabled = externalFloatingBarEnabled;
    }

    public void setExternalLinksEnabled(boolean externalLinksEnabled) {
        this.externalLinksEnabled = externalLinksEnabled;
    }

    public void setFavoritePressToCallEnabled(boolean favoritePressToCallEnabled) {
        this.favoritePressToCallEnabled = favoritePressToCallEnabled;
    }

    public void setFrequentBatteryUpdates(boolean frequentBatteryUpdates) {
        this.frequentBatteryUpdates = frequentBatteryUpdates;
    }

    public void setInAppGuideEnabled(boolean inAppGuideEnabled) {
        this.inAppGuideEnabled = inAppGuideEnabled;
    }

    public void setInAppNotificationsEnabled(boolean inAppNotificationsEnabled) {
        this.inAppNotificationsEnabled = inAppNotificationsEnabled;
    }

    public void setIntroEnabled(boolean introEnabled) {
        this.introEnabled = introEnabled;
    }

    public void setKeepAppInForeground(boolean keepAppInForeground) {
        this.keepAppInForeground = keepAppInForeground;
    }

    public void setKeepWiFiAlwaysOn(boolean keepWiFiAlwaysOn) {
        this.keepWiFiAlwaysOn = keepWiFiAlwaysOn;
    }

    public void setLoadTaxiStations(boolean loadTaxiStations) {
        this.loadTaxiStations = loadTaxiStations;
    }

    public void setLocalAdminModeEnabled(boolean localAdminModeEnabled) {
        this.localAdminModeEnabled = localAdminModeEnabled;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setOpenWebLinksExternally(boolean openWebLinksExternally) {
        this.openWebLinksExternally = openWebLinksExternally;
    }

    public void setOpentokKey(String opentokKey) {
        this.opentokKey = opentokKey;
    }

    public void setOperatorContactEnabled(boolean operatorContactEnabled) {
        this.operatorContactEnabled = operatorContactEnabled;
    }

    public void setOperatorContactImageUrl(String operatorContactImageUrl) {
        this.operatorContactImageUrl = operatorContactImageUrl;
    }

    public void setOperatorContactName(String operatorContactName) {
        this.operatorContactName = operatorContactName;
    }

    /**
     * The parameter is unannotated, so lint does not hold callers to the two OperatorTopBarAction
     * values.
     */
    public void setOperatorTopBarAction(String operatorTopBarAction) {
        this.operatorTopBarAction = operatorTopBarAction;
    }

    public void setParticipantsListEnabled(boolean participantsListEnabled) {
        this.participantsListEnabled = participantsListEnabled;
    }

    public void setPhoneTabBar(TabBar phoneTabBar) {
        this.phoneTabBar = phoneTabBar;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setProjectImageUrl(String projectImageUrl) {
        this.projectImageUrl = projectImageUrl;
    }

    public void setRecentActivitiesEnabled(boolean recentActivitiesEnabled) {
        this.recentActivitiesEnabled = recentActivitiesEnabled;
    }

    public void setRegisterDeviceEnabled(boolean registerDeviceEnabled) {
        this.registerDeviceEnabled = registerDeviceEnabled;
    }

    public void setRegistrationEnabled(boolean registrationEnabled) {
        this.registrationEnabled = registrationEnabled;
    }

    public void setRemindersEditableBySeniorEnabled(boolean remindersEditableBySeniorEnabled) {
        this.remindersEditableBySeniorEnabled = remindersEditableBySeniorEnabled;
    }

    public void setRemoteManagementEnabled(boolean remoteManagementEnabled) {
        this.remoteManagementEnabled = remoteManagementEnabled;
    }

    public void setReturnHomeTimeoutEnabled(boolean returnHomeTimeoutEnabled) {
        this.returnHomeTimeoutEnabled = returnHomeTimeoutEnabled;
    }

    /**
     * Not converted: the value comes back from getReturnHomeTimeoutInterval unchanged.
     */
    public void setReturnHomeTimeoutInterval(long returnHomeTimeoutInterval) {
        this.returnHomeTimeoutInterval = returnHomeTimeoutInterval;
    }

    /**
     * Stores any string; getScreenOrientation drops values outside the two constants on read.
     */
    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    /**
     * Takes seconds; the getter multiplies by 1000 and applies the 1 s floor.
     */
    public void setScreenSaverChangeImageInterval(long screenSaverChangeImageInterval) {
        this.screenSaverChangeImageInterval = screenSaverChangeImageInterval;
    }

    public void setScreenSaverChargingRequired(boolean screenSaverChargingRequired) {
        this.screenSaverChargingRequired = screenSaverChargingRequired;
    }

    public void setScreenSaverEnabled(boolean screenSaverEnabled) {
        this.screenSaverEnabled = screenSaverEnabled;
    }

    /**
     * Expected in SCREEN_SAVER_TIME_FORMAT. A null here makes isScreenSaverTimeEnabled false.
     */
    public void setScreenSaverEnd(String screenSaverEnd) {
        this.screenSaverEnd = screenSaverEnd;
    }

    /**
     * Unchecked: any string is stored, not only the three order constants.
     */
    public void setScreenSaverOrder(String screenSaverOrder) {
        this.screenSaverOrder = screenSaverOrder;
    }

    /**
     * Uses the same format as the end string. Together the two set the window that
     * getScreenSaverEndTime may push past midnight.
     */
    public void setScreenSaverStart(String screenSaverStart) {
        this.screenSaverStart = screenSaverStart;
    }

    public void setScreenSaverTimeEnabled(boolean screenSaverTimeEnabled) {
        this.screenSaverTimeEnabled = screenSaverTimeEnabled;
    }

    /**
     * Takes seconds, not milliseconds: a stored 30 reads back as 30000 ms from
     * getScreenSaverTimeout.
     */
    public void setScreenSaverTimeout(long screenSaverTimeout) {
        this.screenSaverTimeout = screenSaverTimeout;
    }

    public void setSettingsApps(List<UserApp> settingsApps) {
        this.settingsApps = settingsApps;
    }

    public void setShowInFullscreen(boolean showInFullscreen) {
        this.showInFullscreen = showInFullscreen;
    }

    public void setSocialSignUpEnabled(boolean socialSignUpEnabled) {
        this.socialSignUpEnabled = socialSignUpEnabled;
    }

    public void setSubscriptionInfoUrl(String subscriptionInfoUrl) {
        this.subscriptionInfoUrl = subscriptionInfoUrl;
    }

    public void setSubscriptionManagementEnabled(boolean subscriptionManagementEnabled) {
        this.subscriptionManagementEnabled = subscriptionManagementEnabled;
    }

    public void setTabBarEnabled(boolean tabBarEnabled) {
        this.tabBarEnabled = tabBarEnabled;
    }

    /**
     * Used by getTabBar when the layout is a tablet one; the phone bar is not consulted in that
     * case.
     */
    public void setTabletTabBar(TabBar tabletTabBar) {
        this.tabletTabBar = tabletTabBar;
    }

    /**
     * Stored by reference. It must not be null, since getDefaultTabCode and hasTab call isEmpty
     * and contains on it.
     */
    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public void setTopBarAssistantEnabled(boolean topBarAssistantEnabled) {
        this.topBarAssistantEnabled = topBarAssistantEnabled;
    }

    public void setTopBarNotificationsEnabled(boolean topBarNotificationsEnabled) {
        this.topBarNotificationsEnabled = topBarNotificationsEnabled;
    }

    public void setVirtualCallEnabled(boolean virtualCallEnabled) {
        this.virtualCallEnabled = virtualCallEnabled;
    }

    public void setWiFiSettingsOnConnectionBarEnabled(boolean wiFiSettingsOnConnectionBarEnabled) {
        this.wiFiSettingsOnConnectionBarEnabled = wiFiSettingsOnConnectionBarEnabled;
    }

    /**
     * Lists raw field values, not getter results. Screen-saver counts appear in seconds,
     * appImageSizePercent is unclamped, screenOrientation is unfiltered and
     * appsPageIndicatorEnabled may print as null. Fields follow their own order rather than
     * declaration order. String fields are wrapped in single quotes, so a null one prints as
     * 'null', and lists print through their own toString.
     */
    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ProjectConfig{");
        sb.append("adminRequestEnabled=").append(adminRequestEnabled);
        sb.append(", introEnabled=").append(introEnabled);
        sb.append(", registrationEnabled=").append(registrationEnabled);
        sb.append(", returnHomeTimeoutEnabled=").append(returnHomeTimeoutEnabled);
        sb.append(", returnHomeTimeoutInterval=").append(returnHomeTimeoutInterval);
        sb.append(", socialSignUpEnabled=").append(socialSignUpEnabled);
        sb.append(", operatorContactImageUrl='").append(operatorContactImageUrl).append('\'');
        sb.append(", operatorContactName='").append(operatorContactName).append('\'');
        sb.append(", callNotificationImageUrl='").append(callNotificationImageUrl).append('\'');
        sb.append(", callRequestTitle='").append(callRequestTitle).append('\'');
        sb.append(", favoritePressToCallEnabled=").append(favoritePressToCallEnabled);
        sb.append(", operatorContactEnabled=").append(operatorContactEnabled);
        sb.append(", remindersEditableBySeniorEnabled=").append(remindersEditableBySeniorEnabled);
        sb.append(", tabBarEnabled=").append(tabBarEnabled);
        sb.append(", operatorTopBarAction='").append(operatorTopBarAction).append('\'');
        sb.append(", subscriptionManagementEnabled=").append(subscriptionManagementEnabled);
        sb.append(", recentActivitiesEnabled=").append(recentActivitiesEnabled);
        sb.append(", changeHomeAppEnabled=").append(changeHomeAppEnabled);
        sb.append(", editContactsListEnabled=").append(editContactsListEnabled);
        sb.append(", remoteManagementEnabled=").append(remoteManagementEnabled);
        sb.append(", keepWiFiAlwaysOn=").append(keepWiFiAlwaysOn);
        sb.append(", inAppNotificationsEnabled=").append(inAppNotificationsEnabled);
        sb.append(", keepAppInForeground=").append(keepAppInForeground);
        sb.append(", frequentBatteryUpdates=").append(frequentBatteryUpdates);
        sb.append(", loadTaxiStations=").append(loadTaxiStations);
        sb.append(", localAdminModeEnabled=").append(localAdminModeEnabled);
        sb.append(", showInFullscreen=").append(showInFullscreen);
        sb.append(", callRequestReasonEnabled=").append(callRequestReasonEnabled);
        sb.append(", inAppGuideEnabled=").append(inAppGuideEnabled);
        sb.append(", callCameraDisablingEnabled=").append(callCameraDisablingEnabled);
        sb.append(", callCameraSwitchingEnabled=").append(callCameraSwitchingEnabled);
        sb.append(", callMuteMicEnabled=").append(callMuteMicEnabled);
        sb.append(", callScreenSharingEnabled=").append(callScreenSharingEnabled);
        sb.append(", callSwitchSpeakerEnabled=").append(callSwitchSpeakerEnabled);
        sb.append(", tabs=").append(tabs);
        sb.append(", subscriptionInfoUrl='").append(subscriptionInfoUrl).append('\'');
        sb.append(", settingsApps=").append(settingsApps);
        sb.append(", callRequestReasons=").append(callRequestReasons);
        sb.append(", callRequestedInfoTitle='").append(callRequestedInfoTitle).append('\'');
        sb.append(", callRequestedInfoDescription='").append(callRequestedInfoDescription).append('\'');
        sb.append(", addContactEnabled=").append(addContactEnabled);
        sb.append(", privacyUrl='").append(privacyUrl).append('\'');
        sb.append(", termsUrl='").append(termsUrl).append('\'');
        sb.append(", callParticipantsLimit=").append(callParticipantsLimit);
        sb.append(", callAddParticipantEnabled=").append(callAddParticipantEnabled);
        sb.append(", mute=").append(mute);
        sb.append(", cameraOff=").append(cameraOff);
        sb.append(", participantsListEnabled=").append(participantsListEnabled);
        sb.append(", wiFiSettingsOnConnectionBarEnabled=").append(wiFiSettingsOnConnectionBarEnabled);
        sb.append(", topBarNotificationsEnabled=").append(topBarNotificationsEnabled);
        sb.append(", registerDeviceEnabled=").append(registerDeviceEnabled);
        sb.append(", screenSaverEnabled=").append(screenSaverEnabled);
        sb.append(", screenSaverTimeout=").append(screenSaverTimeout);
        sb.append(", screenSaverChangeImageInterval=").append(screenSaverChangeImageInterval);
        sb.append(", screenSaverChargingRequired=").append(screenSaverChargingRequired);
        sb.append(", screenSaverStart='").append(screenSaverStart).append('\'');
        sb.append(", screenSaverEnd='").append(screenSaverEnd).append('\'');
        sb.append(", screenSaverTimeEnabled=").append(screenSaverTimeEnabled);
        sb.append(", screenSaverOrder='").append(screenSaverOrder).append('\'');
        sb.append(", opentokKey='").append(opentokKey).append('\'');
        sb.append(", projectImageUrl='").append(projectImageUrl).append('\'');
        sb.append(", phoneTabBar=").append(phoneTabBar);
        sb.append(", tabletTabBar=").append(tabletTabBar);
        sb.append(", externalFloatingBarEnabled=").append(externalFloatingBarEnabled);
        sb.append(", externalFloatingBar=").append(externalFloatingBar);
        sb.append(", screenOrientation='").append(screenOrientation).append('\'');
        sb.append(", appsPageIndicatorEnabled=").append(appsPageIndicatorEnabled);
        sb.append(", closeKeyboardButtonEnabled=").append(closeKeyboardButtonEnabled);
        sb.append(", assistantAlwaysOn=").append(assistantAlwaysOn);
        sb.append(", externalLinksEnabled=").append(externalLinksEnabled);
        sb.append(", assistantActivationKeywords=").append(assistantActivationKeywords);
        sb.append(", appImageSizePercent=").append(appImageSizePercent);
        sb.append(", callActiveCheckInterval=").append(callActiveCheckInterval);
        sb.append(", virtualCallEnabled=").append(virtualCallEnabled);
        sb.append(", topBarAssistantEnabled=").append(topBarAssistantEnabled);
        sb.append(", assistantRecordingEnabled=").append(assistantRecordingEnabled);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Boxed overload. Unlike the primitive one, it accepts null, which puts the flag back in the
     * unset state so that isAppsPageIndicatorEnabled falls back to the layout. Overload resolution
     * sends a Boolean variable or the null literal here without unboxing.
     */
    public void setAppsPageIndicatorEnabled(@Nullable Boolean appsPageIndicatorEnabled) {
        this.appsPageIndicatorEnabled = appsPageIndicatorEnabled;
    }

    /**
     * Source retention: lint checks annotated fields and parameters against the two orientation
     * strings at build time, and the annotation is gone at run time. It therefore limits nothing
     * that setScreenOrientation stores.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ORIENTATION_PORT, ORIENTATION_LAND})
    public @interface Orientation {
    }

    /**
     * The same compile-time-only check for the three screen-saver order strings. It marks the
     * screenSaverOrder field but not the parameter of its setter.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SCREEN_SAVER_ORDER_DESC, SCREEN_SAVER_ORDER_ASC, SCREEN_SAVER_ORDER_SHUFFLE})
    public @interface ScreenSaverOrder {
    }

    /**
     * A compile-time check of the operator top bar action field against the account and settings
     * strings. The setter's parameter is not marked, so lint does not check the values passed to
     * it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({OPERATOR_TOP_BAR_ACTION_ACCOUNT, OPERATOR_TOP_BAR_ACTION_SETTINGS})
    public @interface OperatorTopBarAction {
    }
}
