/*
 * Holds the device settings profile exchanged with the server as JSON through Gson: sound levels,
 * screen behavior, touch feedback, locale, news page, nested weather, browser and memory sections,
 * and the list of user apps. Every field carries Expose and SerializedName, so the mapping is the
 * same whether or not Gson is built to require Expose. The class has no logic of its own: getters
 * and setters pass values straight through, and toString prints them all.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.UserApp;

import java.util.List;

public class Settings {
    /**
     * Numbers and flags use boxed types, so a key missing from the JSON stays null and can be told
     * apart from an explicit 0 or false.
     */
    @Expose
    @SerializedName("volume")
    private Double volume;
    @Expose
    @SerializedName("adaptiveBrightness")
    private Boolean adaptiveBrightness;
    @Expose
    @SerializedName("sleep")
    private Boolean sleep;
    @Expose
    @SerializedName("alarmVolume")
    private Double alarmVolume;
    @Expose
    @SerializedName("ringVolume")
    private Double ringVolume;
    @Expose
    @SerializedName("dialPadTouch")
    private Boolean dialPadTouch;
    @Expose
    @SerializedName("vibrate")
    private Boolean vibrate;
    @Expose
    @SerializedName("touchSound")
    private Boolean touchSound;
    @Expose
    @SerializedName("screenLockSound")
    private Boolean screenLockSound;
    /**
     * The JSON key starts with a capital V while the field does not; Gson matches keys
     * case-sensitively, so the key must stay exactly as written.
     */
    @Expose
    @SerializedName("VolumeTalk")
    private Double volumeTalk;
    /**
     * The key keeps this exact spelling; renaming the field is harmless as long as the annotation
     * value is unchanged.
     */
    @Expose
    @SerializedName("screenTimoutMin")
    private Double screenTimoutMin;
    @Expose
    @SerializedName("vibrateOnTouch")
    private Boolean vibrateOnTouch;
    @Expose
    @SerializedName("voice")
    private Double voice;
    @Expose
    @SerializedName("brightness")
    private Double brightness;
    /**
     * Sent as its own key next to screenTimoutMin; nothing here relates the two or limits their
     * range.
     */
    @Expose
    @SerializedName("screenTimeout")
    private Double screenTimeout;
    @Expose
    @SerializedName("iconsAnimated")
    private Boolean iconsAnimated;
    @Expose
    @SerializedName("locale")
    private String locale;
    /**
     * Weather declares no fields, so Gson drops the contents of an object sent under this key and
     * writes an empty object back.
     */
    @Expose
    @SerializedName("weather")
    private Weather weather;
    @Expose
    @SerializedName("browser")
    private Browser browser;
    @Expose
    @SerializedName("memory")
    private Memory memory;
    @Expose
    @SerializedName("newsPage")
    private String newsPage;
    /**
     * Elements deserialize as UserApp instances; an absent key leaves the list null, not empty.
     */
    @Expose
    @SerializedName("applications")
    private List<UserApp> applications;

    /**
     * Like every getter here, returns null for any key the server left out, so unboxing needs a
     * null check first.
     */
    public Boolean getAdaptiveBrightness() {
        return adaptiveBrightness;
    }

    public Double getAlarmVolume() {
        return alarmVolume;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<UserApp> getApplications() {
        return applications;
    }

    public Double getBrightness() {
        return brightness;
    }

    public Browser getBrowser() {
        return browser;
    }

    public Boolean getDialPadTouch() {
        return dialPadTouch;
    }

    public Boolean getIconsAnimated() {
        return iconsAnimated;
    }

    public String getLocale() {
        return locale;
    }

    public Memory getMemory() {
        return memory;
    }

    public String getNewsPage() {
        return newsPage;
    }

    public Double getRingVolume() {
        return ringVolume;
    }

    public Boolean getScreenLockSound() {
        return screenLockSound;
    }

    public Double getScreenTimeout() {
        return screenTimeout;
    }

    public Double getScreenTimoutMin() {
        return screenTimoutMin;
    }

    public Boolean getSleep() {
        return sleep;
    }

    public Boolean getTouchSound() {
        return touchSound;
    }

    public Boolean getVibrate() {
        return vibrate;
    }

    public Boolean getVibrateOnTouch() {
        return vibrateOnTouch;
    }

    public Double getVoice() {
        return voice;
    }

    public Double getVolume() {
        return volume;
    }

    public Double getVolumeTalk() {
        return volumeTalk;
    }

    public Weather getWeather() {
        return weather;
    }

    /**
     * Setters store the given reference unchanged; null is accepted and clears the value.
     */
    public void setAdaptiveBrightness(Boolean adaptiveBrightness) {
        this.adaptiveBrightness = adaptiveBrightness;
    }

    public void setAlarmVolume(Double alarmVolume) {
        this.alarmVolume = alarmVolume;
    }

    public void setApplications(List<UserApp> applications) {
        this.applications = applications;
    }

    public void setBrightness(Double brightness) {
        this.brightness = brightness;
    }

    public void setBrowser(Browser browser) {
        this.browser = browser;
    }

    public void setDialPadTouch(Boolean dialPadTouch) {
        this.dialPadTouch = dialPadTouch;
    }

    public void setIconsAnimated(Boolean iconsAnimated) {
        this.iconsAnimated = iconsAnimated;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMemory(Memory memory) {
        this.memory = memory;
    }

    public void setNewsPage(String newsPage) {
        this.newsPage = newsPage;
    }

    public void setRingVolume(Double ringVolume) {
        this.ringVolume = ringVolume;
    }

    public void setScreenLockSound(Boolean screenLockSound) {
        this.screenLockSound = screenLockSound;
    }

    public void setScreenTimeout(Double screenTimeout) {
        this.screenTimeout = screenTimeout;
    }

    public void setScreenTimoutMin(Double screenTimoutMin) {
        this.screenTimoutMin = screenTimoutMin;
    }

    public void setSleep(Boolean sleep) {
        this.sleep = sleep;
    }

    public void setTouchSound(Boolean touchSound) {
        this.touchSound = touchSound;
    }

    public void setVibrate(Boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setVibrateOnTouch(Boolean vibrateOnTouch) {
        this.vibrateOnTouch = vibrateOnTouch;
    }

    public void setVoice(Double voice) {
        this.voice = voice;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public void setVolumeTalk(Double volumeTalk) {
        this.volumeTalk = volumeTalk;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    /**
     * Locale, news page and the application list are wrapped in quotes, the other values are not.
     * Nested sections print through their own toString, so Weather shows only the default
     * class-and-hash form.
     */
    @Override
    public String toString() {
        return "Settings{" +
                "volume=" + volume +
                ", adaptiveBrightness=" + adaptiveBrightness +
                ", sleep=" + sleep +
                ", alarmVolume=" + alarmVolume +
                ", ringVolume=" + ringVolume +
                ", dialPadTouch=" + dialPadTouch +
                ", vibrate=" + vibrate +
                ", touchSound=" + touchSound +
                ", screenLockSound=" + screenLockSound +
                ", volumeTalk=" + volumeTalk +
                ", screenTimoutMin=" + screenTimoutMin +
                ", vibrateOnTouch=" + vibrateOnTouch +
                ", voice=" + voice +
                ", brightness=" + brightness +
                ", screenTimeout=" + screenTimeout +
                ", iconsAnimated=" + iconsAnimated +
                ", locale='" + locale + '\'' +
                ", weather=" + weather +
                ", browser=" + browser +
                ", memory=" + memory +
                ", newsPage='" + newsPage + '\'' +
                ", applications='" + applications + '\'' +
                '}';
    }
}
