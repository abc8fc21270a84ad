/*
 * Carries the values for one displayed item as a flat set of fields, with layoutDesign as the one
 * number that every int-first constructor sets, and everything else filled through plain setters.
 * Several groups repeat a field across numbered slots: the five hcard slots 01 to 05 each have a
 * title, subtitle, tag, bgimg, navigate string, number and premium flag, and the two test slots
 * each have a tag, time and image. The fields name, t1p to t4p, t_no, test_type and timestamp
 * mirror the same-named fields of NewTestModel, so one object can hold both layout and test data.
 * No method reads one field to compute another; every getter returns its field unchanged.
 */
package com.meldenex.personalitytraittest.models;

import com.google.firebase.Timestamp;

/**
 * Fields a constructor does not set start at Java defaults: null for the strings and the
 * Timestamp, 0 for the ints and the long, and false for the booleans, so callers that check a
 * field must handle those defaults.
 */
public class LayoutDataItems {
    private int num;
    /**
     * trait is an int here, unlike the String trait in OldUserModel, so a value moved between the
     * two must be converted by the caller.
     */
    private int trait;
    /**
     * id is a String while uid further down is a long; the two are stored separately and nothing
     * keeps them in step.
     */
    private String id;
    private String title;
    private String subtitle;
    private String tag;
    private String img;
    private String icon;
    private String navigate;
    private String content;
    private String sectionName;
    /**
     * layoutDesign is set by five of the seven constructors; the no-argument and the String-first
     * constructors leave it at 0, so an item built either way reads as design 0 until
     * setLayoutDesign is called.
     */
    private int layoutDesign;
    private String bgimg;
    private String publisher;
    /**
     * test1 and test2 head two parallel slots: each has matching _tag, _time and _img fields, and
     * filling one slot's fields has no effect on the other's.
     */
    private String test1;
    private String test2;
    private String test1_tag;
    /**
     * The _time fields are Strings, not numbers or Timestamps, so any ordering or arithmetic on
     * them is up to the caller.
     */
    private String test1_time;
    private String test1_img;
    private String test2_tag;
    private String test2_time;
    private String test2_img;
    /**
     * Slot suffixes 01 to 05 line up across the hcard groups: the title, subtitle, tag, bgimg,
     * navigate, no and premium fields belong together by suffix, so changing slot 03 means setting
     * every field ending in 03.
     */
    private String hcard_title_01;
    private String hcard_title_02;
    private String hcard_title_03;
    private String hcard_title_04;
    private String hcard_title_05;

    private String hcard_subtitle_01;
    private String hcard_subtitle_02;
    private String hcard_subtitle_03;
    private String hcard_subtitle_04;
    private String hcard_subtitle_05;

    private String hcard_tag_01;
    private String hcard_tag_02;
    private String hcard_tag_03;
    private String hcard_tag_04;
    private String hcard_tag_05;

    private String hcard_bgimg_01;
    private String hcard_bgimg_02;
    private String hcard_bgimg_03;
    private String hcard_bgimg_04;
    private String hcard_bgimg_05;

    /**
     * tagColor is kept as a String with no parsing or format check here, so a malformed value only
     * shows up in whatever code reads it.
     */
    private String tagColor;

    private String button_title;

    private String hcard_navigate_01;
    private String hcard_navigate_02;
    private String hcard_navigate_03;
    private String hcard_navigate_04;
    private String hcard_navigate_05;

    /**
     * The hcard_no fields are ints, so an unset slot reads as 0 rather than null and cannot be
     * told apart from an explicit 0.
     */
    private int hcard_no_01;
    private int hcard_no_02;
    private int hcard_no_03;
    private int hcard_no_04;
    private int hcard_no_05;

    /**
     * likes is a plain int that is set and read whole; there is no increment method, so a caller
     * adding one must read the value, add and call setLikes.
     */
    private int likes;

    private String timeline;

    private String name;
    /**
     * t1p to t4p, t_no and test_type share their names with fields of NewTestModel and with the
     * key strings in NewUserModel, which hold "t1p" through "t4p", "t_no" and "test_type".
     */
    private int t1p;
    private int t2p;
    private int t3p;
    private int t4p;
    private int t_no;
    private String test_type;
    /**
     * timestamp uses the Firebase Timestamp type rather than a Java date type, so reading it as a
     * Date needs that type's own conversion methods.
     */
    private Timestamp timestamp;

    /**
     * The hcard_premium flags are primitive booleans, so a slot never marked reads as false.
     */
    private boolean hcard_premium_01;
    private boolean hcard_premium_02;
    private boolean hcard_premium_03;
    private boolean hcard_premium_04;
    private boolean hcard_premium_05;

    private String videoUrl;

    /**
     * premium covers the item as a whole and is separate from the five per-slot hcard_premium
     * flags; setting one changes none of the others.
     */
    private boolean premium;

    /**
     * img_num and drawable_num are ints stored next to the String img field; nothing here converts
     * between them.
     */
    private int img_num;
    private int drawable_num;

    /**
     * uid is a long, so a missing value reads as 0, not null.
     */
    private long uid;


    /**
     * display defaults to false, so an item built by any constructor here starts with display off
     * until setDisplay(true) is called.
     */
    private boolean display;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getDrawable_num() {
        return drawable_num;
    }

    public void setDrawable_num(int drawable_num) {
        this.drawable_num = drawable_num;
    }

    public int getImg_num() {
        return img_num;
    }

    public void setImg_num(int img_num) {
        this.img_num = img_num;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Boolean getters take the is prefix while setters keep set, as in isPremium and setPremium;
     * code that looks accessors up by name must allow for both forms.
     */
    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isHcard_premium_01() {
        return hcard_premium_01;
    }

    public void setHcard_premium_01(boolean hcard_premium_01) {
        this.hcard_premium_01 = hcard_premium_01;
    }

    public boolean isHcard_premium_02() {
        return hcard_premium_02;
    }

    public void setHcard_premium_02(boolean hcard_premium_02) {
        this.hcard_premium_02 = hcard_premium_02;
    }

    public boolean isHcard_premium_03() {
        return hcard_premium_03;
    }

    public void setHcard_premium_03(boolean hcard_premium_03) {
        this.hcard_premium_03 = hcard_premium_03;
    }

    public boolean isHcard_premium_04() {
        return hcard_premium_04;
    }

    public void setHcard_premium_04(boolean hcard_premium_04) {
        this.hcard_premium_04 = hcard_premium_04;
    }

    public boolean isHcard_premium_05() {
        return hcard_premium_05;
    }

    public void setHcard_premium_05(boolean hcard_premium_05) {
        this.hcard_premium_05 = hcard_premium_05;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getT1p() {
        return t1p;
    }

    public void setT1p(int t1p) {
        this.t1p = t1p;
    }

    public int getT2p() {
        return t2p;
    }

    public void setT2p(int t2p) {
        this.t2p = t2p;
    }

    public int getT3p() {
        return t3p;
    }

    public void setT3p(int t3p) {
        this.t3p = t3p;
    }

    public int getT4p() {
        return t4p;
    }

    public void setT4p(int t4p) {
        this.t4p = t4p;
    }

    public int getT_no() {
        return t_no;
    }

    public void setT_no(int t_no) {
        this.t_no = t_no;
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    /**
     * Returns the stored Timestamp itself, so the caller gets the same object reference the setter
     * was given.
     */
    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    /**
     * A public no-argument constructor leaves every field at its default, letting code create an
     * empty item and fill it through the setters.
     */
    public LayoutDataItems() {
    }

    public LayoutDataItems(int layoutDesign) {
        this.layoutDesign = layoutDesign;
    }

    /**
     * Overload choice depends on the second argument's type: new LayoutDataItems(2, "quiz") runs
     * this constructor and sets navigate to "quiz", while new LayoutDataItems(2, 5) runs the int,
     * int one and sets trait to 5; a literal null second argument also lands here, since an int
     * cannot be null.
     */
    public LayoutDataItems(int layoutDesign, String navigate) {
        this.layoutDesign = layoutDesign;
        this.navigate = navigate;
    }

    public LayoutDataItems(int layoutDesign, int trait) {
        this.layoutDesign = layoutDesign;
        this.trait = trait;
    }

    /**
     * Takes title before navigate; both are Strings, so swapping the two arguments still compiles
     * and stores each value in the other's field.
     */
    public LayoutDataItems(int layoutDesign, String title, String navigate) {
        this.layoutDesign = layoutDesign;
        this.title = title;
        this.navigate = navigate;
    }

    /**
     * Sets id, title and subtitle only; with three String parameters it cannot be confused with
     * the int-first constructors, and trait, navigate and layoutDesign keep their defaults.
     */
    public LayoutDataItems(String id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Sets the same fields as the int, String, String constructor plus trait; for example (4,
     * "Intro", "home", 2) yields layoutDesign 4, title Intro, navigate home and trait 2.
     */
    public LayoutDataItems(int layoutDesign, String title, String navigate, int trait) {
        this.layoutDesign = layoutDesign;
        this.title = title;
        this.navigate = navigate;
        this.trait = trait;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTrait() {
        return trait;
    }

    public void setTrait(int trait) {
        this.trait = trait;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNavigate() {
        return navigate;
    }

    public void setNavigate(String navigate) {
        this.navigate = navigate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getLayoutDesign() {
        return layoutDesign;
    }

    public void setLayoutDesign(int layoutDesign) {
        this.layoutDesign = layoutDesign;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getTest1() {
        return test1;
    }

    public void setTest1(String test1) {
        this.test1 = test1;
    }

    public String getTest2() {
        return test2;
    }

    public void setTest2(String test2) {
        this.test2 = test2;
    }

    public String getTest1_tag() {
        return test1_tag;
    }

    public void setTest1_tag(String test1_tag) {
        this.test1_tag = test1_tag;
    }

    public String getTest1_time() {
        return test1_time;
    }

    public void setTest1_time(String test1_time) {
        this.test1_time = test1_time;
    }

    public String getTest1_img() {
        return test1_img;
    }

    public void setTest1_img(String test1_img) {
        this.test1_img = test1_img;
    }

    public String getTest2_tag() {
        return test2_tag;
    }

    public void setTest2_tag(String test2_tag) {
        this.test2_tag = test2_tag;
    }

    public String getTest2_time() {
        return test2_time;
    }

    public void setTest2_time(String test2_time) {
        this.test2_time = test2_time;
    }

    public String getTest2_img() {
        return test2_img;
    }

    public void setTest2_img(String test2_img) {
        this.test2_img = test2_img;
    }

    public String getHcard_title_01() {
        return hcard_title_01;
    }

    public void setHcard_title_01(String hcard_title_01) {
        this.hcard_title_01 = hcard_title_01;
    }

    public String getHcard_title_02() {
        return hcard_title_02;
    }

    public void setHcard_title_02(String hcard_title_02) {
        this.hcard_title_02 = hcard_title_02;
    }

    public String getHcard_title_03() {
        return hcard_title_03;
    }

    public void setHcard_title_03(String hcard_title_03) {
        this.hcard_title_03 = hcard_title_03;
    }

    public String getHcard_title_04() {
        return hcard_title_04;
    }

    public void setHcard_title_04(String hcard_title_04) {
        this.hcard_title_04 = hcard_title_04;
    }

    public String getHcard_title_05() {
        return hcard_title_05;
    }

    public void setHcard_title_05(String hcard_title_05) {
        this.hcard_title_05 = hcard_title_05;
    }

    public String getHcard_subtitle_01() {
        return hcard_subtitle_01;
    }

    public void setHcard_subtitle_01(String hcard_subtitle_01) {
        this.hcard_subtitle_01 = hcard_subtitle_01;
    }

    public String getHcard_subtitle_02() {
        return hcard_subtitle_02;
    }

    public void setHcard_subtitle_02(String hcard_subtitle_02) {
        this.hcard_subtitle_02 = hcard_subtitle_02;
    }

    public String getHcard_subtitle_03() {
        return hcard_subtitle_03;
    }

    public void setHcard_subtitle_03(String hcard_subtitle_03) {
        this.hcard_subtitle_03 = hcard_subtitle_03;
    }

    public String getHcard_subtitle_04() {
        return hcard_subtitle_04;
    }

    public void setHcard_subtitle_04(String hcard_subtitle_04) {
        this.hcard_subtitle_04 = hcard_subtitle_04;
    }

    public String getHcard_subtitle_05() {
        return hcard_subtitle_05;
    }

    public void setHcard_subtitle_05(String hcard_subtitle_05) {
        this.hcard_subtitle_05 = hcard_subtitle_05;
    }

    public String getHcard_tag_01() {
        return hcard_tag_01;
    }

    public void setHcard_tag_01(String hcard_tag_01) {
        this.hcard_tag_01 = hcard_tag_01;
    }

    public String getHcard_tag_02() {
        return hcard_tag_02;
    }

    public void setHcard_tag_02(String hcard_tag_02) {
        this.hcard_tag_02 = hcard_tag_02;
    }

    public String getHcard_tag_03() {
        return hcard_tag_03;
    }

    public void setHcard_tag_03(String hcard_tag_03) {
        this.hcard_tag_03 = hcard_tag_03;
    }

    public String getHcard_tag_04() {
        return hcard_tag_04;
    }

    public void setHcard_tag_04(String hcard_tag_04) {
        this.hcard_tag_04 = hcard_tag_04;
    }

    public String getHcard_tag_05() {
        return hcard_tag_05;
    }

    public void setHcard_tag_05(String hcard_tag_05) {
        this.hcard_tag_05 = hcard_tag_05;
    }

    public String getHcard_bgimg_01() {
        return hcard_bgimg_01;
    }

    public void setHcard_bgimg_01(String hcard_bgimg_01) {
        this.hcard_bgimg_01 = hcard_bgimg_01;
    }

    public String getHcard_bgimg_02() {
        return hcard_bgimg_02;
    }

    public void setHcard_bgimg_02(String hcard_bgimg_02) {
        this.hcard_bgimg_02 = hcard_bgimg_02;
    }

    public String getHcard_bgimg_03() {
        return hcard_bgimg_03;
    }

    public void setHcard_bgimg_03(String hcard_bgimg_03) {
        this.hcard_bgimg_03 = hcard_bgimg_03;
    }

    public String getHcard_bgimg_04() {
        return hcard_bgimg_04;
    }

    public void setHcard_bgimg_04(String hcard_bgimg_04) {
        this.hcard_bgimg_04 = hcard_bgimg_04;
    }

    public String getHcard_bgimg_05() {
        return hcard_bgimg_05;
    }

    public void setHcard_bgimg_05(String hcard_bgimg_05) {
        this.hcard_bgimg_05 = hcard_bgimg_05;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }

    public String getHcard_navigate_01() {
        return hcard_navigate_01;
    }

    public void setHcard_navigate_01(String hcard_navigate_01) {
        this.hcard_navigate_01 = hcard_navigate_01;
    }

    public String getHcard_navigate_02() {
        return hcard_navigate_02;
    }

    public void setHcard_navigate_02(String hcard_navigate_02) {
        this.hcard_navigate_02 = hcard_navigate_02;
    }

    public String getHcard_navigate_03() {
        return hcard_navigate_03;
    }

    public void setHcard_navigate_03(String hcard_navigate_03) {
        this.hcard_navigate_03 = hcard_navigate_03;
    }

    public String getHcard_navigate_04() {
        return hcard_navigate_04;
    }

    public void setHcard_navigate_04(String hcard_navigate_04) {
        this.hcard_navigate_04 = hcard_navigate_04;
    }

    public String getHcard_navigate_05() {
        return hcard_navigate_05;
    }

    public void setHcard_navigate_05(String hcard_navigate_05) {
        this.hcard_navigate_05 = hcard_navigate_05;
    }

    /**
     * Each hcard_no getter returns the int for its own slot only; there is no indexed accessor, so
     * code looping over slots 01 to 05 must call each named getter in turn.
     */
    public int getHcard_no_01() {
        return hcard_no_01;
    }

    public void setHcard_no_01(int hcard_no_01) {
        this.hcard_no_01 = hcard_no_01;
    }

    public int getHcard_no_02() {
        return hcard_no_02;
    }

    public void setHcard_no_02(int hcard_no_02) {
        this.hcard_no_02 = hcard_no_02;
    }

    public int getHcard_no_03() {
        return hcard_no_03;
    }

    public void setHcard_no_03(int hcard_no_03) {
        this.hcard_no_03 = hcard_no_03;
    }

    public int getHcard_no_04() {
        return hcard_no_04;
    }

    public void setHcard_no_04(int hcard_no_04) {
        this.hcard_no_04 = hcard_no_04;
    }

    public int getHcard_no_05() {
        return hcard_no_05;
    }

    public void setHcard_no_05(int hcard_no_05) {
        this.hcard_no_05 = hcard_no_05;
    }
}
