/*
 * Holds one push-message payload: a display type, a message id, an int random_min and a
 * BodyEntity. The BodyEntity fields are named for title, text, ticker, sound, lights, vibrate,
 * activity and after_open settings, plus an int chose. Unlike the other responses, this class does
 * not extend BaseResponse. Fields use snake_case names, and the accessors keep those names after
 * the get or set prefix, as in getDisplay_type.
 */
package com.galdelio.eight.common.response;

public class UmengMessageResponse {

    private String display_type;
    private String msg_id;

    /**
     * Null until setBody runs, and getBody returns that same object, so edits to it change this
     * message.
     */
    private BodyEntity body;
    /**
     * Reads 0 when never set, so an unset value cannot be told apart from an explicit 0.
     */
    private int random_min;

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public void setRandom_min(int random_min) {
        this.random_min = random_min;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public BodyEntity getBody() {
        return body;
    }

    public int getRandom_min() {
        return random_min;
    }

    /**
     * Non-static inner class, so it must be created from outside as message.new BodyEntity() and
     * holds a reference to its enclosing message. The play_* fields are strings, not booleans:
     * whatever text is set is kept, and nothing here maps it to true or false.
     */
    public class BodyEntity {
        private String after_open;
        private String play_lights;
        private String ticker;
        private String play_vibrate;
        private String activity;
        /**
         * Reads 0 when never set.
         */
        private int chose;
        private String text;
        private String title;
        private String play_sound;

        public void setAfter_open(String after_open) {
            this.after_open = after_open;
        }

        public void setPlay_lights(String play_lights) {
            this.play_lights = play_lights;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public void setPlay_vibrate(String play_vibrate) {
            this.play_vibrate = play_vibrate;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setChose(int chose) {
            this.chose = chose;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPlay_sound(String play_sound) {
            this.play_sound = play_sound;
        }

        public String getAfter_open() {
            return after_open;
        }

        public String getPlay_lights() {
            return play_lights;
        }

        public String getTicker() {
            return ticker;
        }

        public String getPlay_vibrate() {
            return play_vibrate;
        }

        public String getActivity() {
            return activity;
        }

        public int getChose() {
            return chose;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getPlay_sound() {
            return play_sound;
        }
    }
}
