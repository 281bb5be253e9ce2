package unnamed;

public abstract class LogTags
{
    /**
     * The tag is built once at class load and shared by all users.
     */
    public static final String TAG = Logger2.makeLogTag("InputMerger");
}
