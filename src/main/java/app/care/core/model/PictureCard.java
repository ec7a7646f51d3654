package app.care.core.model;

/** A photo or video received in a conversation: its size, its thumbnail and, for a video, where it plays from. */
public class PictureCard extends MessageCard {
    public int width;
    public int height;
    public boolean portrait;
    public String thumbnailUrl;
    public String videoUrl;

    public PictureCard() {
        super(Type.PICTURE);
    }


    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
