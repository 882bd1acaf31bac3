/*
 * Describes one live session as a list item and as a Parcelable that Android can pass between
 * components. Its 22 fields are plain Strings and ints behind getters and setters, and
 * getTeacherName is the only getter that changes its value. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order and with the same types, and
 * CREATOR is how Android rebuilds instances, one at a time or as arrays.
 */
package com.syvanex.environment.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveItemBean implements MultiItemEntity, Parcelable {

    private String liveId;
    private String name;
    private String createTime;
    private String startTime;
    private String endTime;
    private String pic;
    private String channelName;
    private String replay;
    private String teacherContent;
    private String teacherId;
    private String teacherName;
    private String teacherAvatar;
    /**
     * follows, dzs, favs and clients are kept as Strings, so any number in them is never parsed or
     * checked by this class.
     */
    private String follows;
    private String dzs;
    private String favs;
    private String clients;
    /**
     * One of only two int fields, with fav; both use writeInt and readInt, so their parcel slots
     * must stay ints on both sides.
     */
    private int status;
    private String files;
    private String tag;
    private String hrefUrl;
    private int fav;
    private String publicrtmps;

    public String getPublicrtmps() {
        return publicrtmps;
    }

    public void setPublicrtmps(String publicrtmps) {
        this.publicrtmps = publicrtmps;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public String getTeacherContent() {
        return teacherContent;
    }

    public void setTeacherContent(String teacherContent) {
        this.teacherContent = teacherContent;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        // TextUtils.isEmpty is true for null or an empty string, so this returns an empty string
        // rather than null and callers need no null check.
        if (TextUtils.isEmpty(teacherName)) {
            return "";
        }
        // Otherwise returns the fixed label, a space, then the raw name, so setting X yields the
        // label, a space and X; passing that result back to setTeacherName would add the label a
        // second time.
        return "主讲人： " + teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public String getDzs() {
        return dzs;
    }

    public void setDzs(String dzs) {
        this.dzs = dzs;
    }

    public String getFavs() {
        return favs;
    }

    public void setFavs(String favs) {
        this.favs = favs;
    }

    public String getClients() {
        return clients;
    }

    public void setClients(String clients) {
        this.clients = clients;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * View type 1, distinct from the 0 that LiveLabelBean reports, so a multi-type adapter can
     * tell the two apart.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fields in declaration order; the Parcel constructor reads them back in the same
     * order, so adding, removing or reordering one here must be mirrored there, or every later
     * field is read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.liveId);
        dest.writeString(this.name);
        dest.writeString(this.createTime);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.pic);
        dest.writeString(this.channelName);
        dest.writeString(this.replay);
        dest.writeString(this.teacherContent);
        dest.writeString(this.teacherId);
        // Writes the raw field rather than getTeacherName(), so the label prefix never enters the
        // parcel and is not doubled after a restore.
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherAvatar);
        dest.writeString(this.follows);
        dest.writeString(this.dzs);
        dest.writeString(this.favs);
        dest.writeString(this.clients);
        dest.writeInt(this.status);
        dest.writeString(this.files);
        dest.writeString(this.tag);
        dest.writeString(this.hrefUrl);
        dest.writeInt(this.fav);
        dest.writeString(this.publicrtmps);
    }

    /**
     * Leaves every String null and both ints 0 until setters fill them.
     */
    public LiveItemBean() {
    }

    /**
     * Mirror of writeToParcel: each read must match the write at the same position and type.
     * Protected, so code outside the package and its subclasses rebuilds instances from a Parcel
     * through CREATOR.
     */
    protected LiveItemBean(Parcel in) {
        this.liveId = in.readString();
        this.name = in.readString();
        this.createTime = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.pic = in.readString();
        this.channelName = in.readString();
        this.replay = in.readString();
        this.teacherContent = in.readString();
        this.teacherId = in.readString();
        this.teacherName = in.readString();
        this.teacherAvatar = in.readString();
        this.follows = in.readString();
        this.dzs = in.readString();
        this.favs = in.readString();
        this.clients = in.readString();
        this.status = in.readInt();
        this.files = in.readString();
        this.tag = in.readString();
        this.hrefUrl = in.readString();
        this.fav = in.readInt();
        this.publicrtmps = in.readString();
    }

    /**
     * Factory Android needs to unparcel this type; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of the given size whose slots are all null.
     */
    public static final Creator<LiveItemBean> CREATOR = new Creator<LiveItemBean>() {
        @Override
        public LiveItemBean createFromParcel(Parcel source) {
            return new LiveItemBean(source);
        }

        @Override
        public LiveItemBean[] newArray(int size) {
            return new LiveItemBean[size];
        }
    };
}
