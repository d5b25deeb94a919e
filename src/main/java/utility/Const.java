/*
 * String keys for fields of a Firebase data message; MyFirebaseMessagingService reads its timer,
 * titles, body, uuid and request code entries through them.
 */
package utility;

public class Const
{
    public static final String PUSH_TIMER = "Timer";
    public static final String PUSH_TOPTITLE = "TopTitle";
    public static final String PUSH_TITLE = "Title";
    public static final String PUSH_BODY = "Body";
    public static final String PUSH_UUID = "Uuid";
    public static final String PUSH_REQUESTCODE = "RequestCode";
    public static final String PUSH_URL = "Url";
    public static final String PUSH_DRAGTITLE = "DragTitle";
    public static final String PUSH_DRAGBODY = "DragBody";
}
