/*
 * Video record that Gson fills from JSON, using the key named in each SerializedName annotation,
 * and that can be passed between Android components as a Parcelable. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Each nullable Integer is preceded by a presence byte, so null survives the
 * round trip. The primitive fields keep their Java defaults (0 or false) when the JSON lacks their
 * key.
 */
package com.dalroria.tube.video.ui.video.tab;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaObject implements Parcelable {

    @SerializedName("author_avatar")
    public String authorAvatar;
    @SerializedName("author_id")
    public String authorId;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("country")
    public String country;
    @SerializedName("dislike_count")
    public Integer dislikeCount;
    @SerializedName("duration")
    public Integer duration;
    @SerializedName("id")
    public String id;
    @SerializedName("like_count")
    public Integer likeCount;
    @SerializedName("published_at")
    public String publishedAt;
    @SerializedName("status")
    public Integer status;
    @SerializedName("tag")
    public List<String> tags;
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
    @SerializedName("url")
    public String url;
    @SerializedName("view_count")
    public Integer viewCount;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    /**
     * A primitive long, so a missing JSON key leaves 0 rather than null.
     */
    @SerializedName("last_played_time")
    public long lastPlayedTime;
    @SerializedName("media_url")
    public String mediaUrl;
    /**
     * Filled from the JSON key "indexOf", not "index".
     */
    @SerializedName("indexOf")
    public int index;
    @SerializedName("isAds")
    public boolean isAds;
    @SerializedName("isCache")
    public boolean isCache;


    public MediaObject() {
    }

    /**
     * Reads must match writeToParcel field for field and in the same order; adding a field to one
     * method without the other shifts every later read.
     */
    protected MediaObject(Parcel in) {
        authorAvatar = in.readString();
        authorId = in.readString();
        authorName = in.readString();
        country = in.readString();
        // Presence byte: 0 means the writer stored null and no int follows. For example, a null
        // dislikeCount writes just byte 0, so the read skips readInt and the next read is
        // duration's byte.
        if (in.readByte() == 0) {
            dislikeCount = null;
        } else {
            dislikeCount = in.readInt();
        }
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        id = in.readString();
        if (in.readByte() == 0) {
            likeCount = null;
        } else {
            likeCount = in.readInt();
        }
        publishedAt = in.readString();
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        // Pairs with writeStringList; a null list is written as length -1 and comes back as null,
        // not as an empty list.
        tags = in.createStringArrayList();
        thumbnailUrl = in.readString();
        url = in.readString();
        if (in.readByte() == 0) {
            viewCount = null;
        } else {
            viewCount = in.readInt();
        }
        title = in.readString();
        description = in.readString();
        lastPlayedTime = in.readLong();
        mediaUrl = in.readString();
        index = in.readInt();
        // A boolean travels as one byte, and any nonzero value reads as true.
        isAds = in.readByte() != 0;
        isCache = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorAvatar);
        dest.writeString(authorId);
        dest.writeString(authorName);
        dest.writeString(country);
        // The null check is required, since writeInt on a null Integer would fail while
        // auto-unboxing.
        if (dislikeCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dislikeCount);
        }
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(duration);
        }
        dest.writeString(id);
        if (likeCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(likeCount);
        }
        dest.writeString(publishedAt);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        dest.writeStringList(tags);
        dest.writeString(thumbnailUrl);
        dest.writeString(url);
        if (viewCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(viewCount);
        }
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(lastPlayedTime);
        dest.writeString(mediaUrl);
        dest.writeInt(index);
        dest.writeByte((byte) (isAds ? 1 : 0));
        dest.writeByte((byte) (isCache ? 1 : 0));
    }


    /**
     * Parcelable requires a static field with this name; the framework uses it to rebuild
     * instances from a Parcel.
     */
    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel in) {
            return new MediaObject(in);
        }

        @Override
        public MediaObject[] newArray(int size) {
            // Used for typed arrays of this class; slots start as null.
            return new MediaObject[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Debug text only: strings are quoted, numbers and the tag list are printed bare, and
        // nulls print as null. Some labels differ from the field names, for example dislikeCount
        // prints as dislikeCountX.
        return "MediaObject{" +
                "authorAvatar='" + authorAvatar + '\'' +
                ", authorId='" + authorId + '\'' +
                ", authorName='" + authorName + '\'' +
                ", country='" + country + '\'' +
                ", dislikeCountX=" + dislikeCount +
                ", duration=" + duration +
                ", id='" + id + '\'' +
                ", likeCountX=" + likeCount +
                ", publishedAt='" + publishedAt + '\'' +
                ", status=" + status +
                ", tag=" + tags +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", url='" + url + '\'' +
                ", viewCount=" + viewCount +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", last_played_time=" + lastPlayedTime +
                ", media_url='" + mediaUrl + '\'' +
                ", indexOf=" + index +
                ", isAds=" + isAds +
                ", isCache=" + isCache +
                '}';
    }
}
