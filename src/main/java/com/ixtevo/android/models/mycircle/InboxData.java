/*
 * One row in an inbox list: a date separator, an incoming message or an outgoing message, shown by
 * inboxType. equals and hashCode treat rows with the same type, date and message id as equal, so
 * duplicate rows can be found in collections. compareTo sorts rows by date, oldest first.
 */
package com.ixtevo.android.models.mycircle;

import java.util.Date;

public class InboxData implements Comparable<InboxData> {

    public class InboxDataType {
        public static final int None = 0;
        public static final int TypeInboxDate = 1;
        public static final int TypeInboxIn = 2;
        public static final int TypeInboxOut = 3;
    }

    /**
     * Can be null, for example on a date separator row; equals and hashCode treat a null message
     * as having no id.
     */
    public FamMsg inboxMessage;
    public int inboxType;
    public Date inboxDate;

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        else if (obj instanceof InboxData) {
            InboxData anotherObj = (InboxData) obj;
            if (anotherObj.inboxType == inboxType) {
                if (anotherObj.inboxDate == null)
                    return false;
                else if (anotherObj.inboxDate.equals(inboxDate)) {
                    if (anotherObj.inboxMessage == null && inboxMessage == null)
                        return true;
                    else if (anotherObj.inboxMessage != null && inboxMessage != null) {
                        if (anotherObj.inboxMessage.getFamMsgID().equals(inboxMessage.getFamMsgID()))
                            return true;
                        else
                            return false;
                    }
                    else
                        return false;
                }
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int result = inboxType;
        result = 31 * result + (inboxDate == null ? 0 : inboxDate.hashCode());
        Object msgId = inboxMessage == null ? null : inboxMessage.getFamMsgID();
        result = 31 * result + (msgId == null ? 0 : msgId.hashCode());
        return result;
    }

    @Override
    public int compareTo(InboxData another) {
        long dt1 = inboxDate.getTime(), dt2 = another.inboxDate.getTime();
        if (dt1 == dt2)
            return 0;
        else if (dt1 > dt2)
            return 1;
        else
            return -1;
    }
}
