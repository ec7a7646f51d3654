package availability;

/** What a day column tells of its slot handles' moves (a ThumbsCallback). */
public interface ApplicationType {
}
