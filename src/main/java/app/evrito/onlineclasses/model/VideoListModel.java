/*
 * Gson fills the list from the reply by key name. Each entry pairs a title with a link, both kept
 * as the text the server sends.
 */
package app.evrito.onlineclasses.model;

import java.util.List;

/**
 * Reply of getChapterData: the videos of a chapter.
 */
public class VideoListModel {
    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String youtube_link;

        public String getTitle() {
            return title;
        }

        public String getYoutube_link() {
            return youtube_link;
        }
    }
}
