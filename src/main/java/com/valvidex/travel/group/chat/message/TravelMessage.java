/*
 * Carries a custom chat message with an id, title, summary, icon URL or path, play count and sight
 * count, registered under the tag "YYLX:TravelMessage" as stored and counted. It converts two
 * ways: to and from JSON bytes through encode and the byte[] constructor, and to and from a Parcel
 * through writeToParcel, the Parcel constructor and CREATOR. The Parcel constructor must read
 * fields in the same order that writeToParcel writes them. The JSON keys in encode must match the
 * keys the byte[] constructor checks.
 */
package com.valvidex.travel.group.chat.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息内容
 */
@MessageTag(value = "YYLX:TravelMessage", flag = MessageTag.ISPERSISTED|MessageTag.ISCOUNTED)
public class TravelMessage extends MessageContent {
    private int id;
    private String title;
    private String summary;
    private String icon;
    private int playCount;
    private int touristSightCount;

    /**
     * Android uses this to rebuild messages from a Parcel; it delegates to TravelMessageCreator,
     * which calls the Parcel constructor.
     */
    public static final Parcelable.Creator<TravelMessage> CREATOR = new TravelMessageCreator();


    /**
     * Reads id, title, summary, icon, playCount, touristSightCount in exactly the order
     * writeToParcel writes them; reordering either side would put values into the wrong fields.
     */
    public TravelMessage(Parcel in) {
        setId(ParcelUtils.readIntFromParcel(in));
        setTitle(ParcelUtils.readFromParcel(in));
        setSummary(ParcelUtils.readFromParcel(in));
        setIcon(ParcelUtils.readFromParcel(in));
        setPlayCount(ParcelUtils.readIntFromParcel(in));
        setTouristSightCount(ParcelUtils.readIntFromParcel(in));
    }

    public TravelMessage(int id, String title, String summary, String icon, int playCount, int touristSightCount) {

        this.id = id;
        this.title = title;
        this.summary = summary;
        this.icon = icon;
        this.playCount = playCount;
        this.touristSightCount = touristSightCount;
    }

    @Override
    public void writeToParcel(Parcel destinationParcel, int flags) {
        ParcelUtils.writeToParcel(destinationParcel, getId());
        ParcelUtils.writeToParcel(destinationParcel, getTitle());
        ParcelUtils.writeToParcel(destinationParcel, getSummary());
        ParcelUtils.writeToParcel(destinationParcel, getIcon());
        ParcelUtils.writeToParcel(destinationParcel, getPlayCount());
        ParcelUtils.writeToParcel(destinationParcel, getTouristSightCount());
    }

    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Factory equivalent to the six-argument constructor.
     */
    public static TravelMessage obtain(int id, String title, String summary, String icon, int playCount, int touristSightCount) {
        return new TravelMessage(id, title, summary, icon, playCount, touristSightCount);
    }

    /**
     * Decodes the bytes from encode using the platform default charset, the same one encode uses;
     * a key that is absent leaves its field at 0 or null.
     */
    public TravelMessage(byte[] data) {
        String jsonStr = new String(data);

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("id")) {
                this.setId(jsonObj.optInt("id"));
            }
            if (jsonObj.has("title")) {
                this.setTitle(jsonObj.optString("title"));
            }
            if (jsonObj.has("summary")) {
                this.setSummary(jsonObj.optString("summary"));
            }
            if (jsonObj.has("icon")) {
                this.setIcon(jsonObj.optString("icon"));
            }
            if (jsonObj.has("playCount")) {
                this.setPlayCount(jsonObj.optInt("playCount"));
            }
            if (jsonObj.has("touristSightCount")) {
                this.setTouristSightCount(jsonObj.optInt("touristSightCount"));
            }
        } catch (JSONException e) {
            // On malformed JSON the error is only logged, so the message keeps any fields set
            // before the failure and defaults for the rest.
            RLog.e(this, "JSONException", e.getMessage());
        }
    }

    /**
     * Writes the same six keys the byte[] constructor reads; with org.json, putting a null string
     * removes the key, so a null title decodes back to null.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("id", this.getId());
            jsonObj.put("title", this.getTitle());
            jsonObj.put("summary", this.getSummary());
            jsonObj.put("icon", this.getIcon());
            jsonObj.put("playCount", this.getPlayCount());
            jsonObj.put("touristSightCount", this.getTouristSightCount());

        } catch (JSONException e) {
            // If a put fails, the error is logged and the partially filled JSON is still returned.
            Log.e("JSONException", e.getMessage());
        }

        return jsonObj.toString().getBytes();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getTouristSightCount() {
        return touristSightCount;
    }

    public void setTouristSightCount(int touristSightCount) {
        this.touristSightCount = touristSightCount;
    }
}
