/*
 * Maps comment records between CommentsModelServer fields and EventLight. getListOfCommentsData
 * runs getCommentsDataFromEventLight over each event. That method takes the comment and record IDs
 * from the event's own IDs, the created date from the event date, and the other fields from
 * attributes named in KEYS. getEventLightFromCommentsData reverses the mapping for every field
 * except createdDate, which is never written. The modified date changes format in both directions:
 * ISO text is shown with a localized pattern on read, and turned back into UTC ISO text on write,
 * so both directions must use the same pattern string.
 */
package com.ixtevo.android.models.medicalrecords.server;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;

public class CommentsModelServer {
	
	
	public String commentID;
	public String recordID;
	public String commentBody;
	public String commentData;
	public String commentType;
	public String commentedBy;
	public String createdDate;
	public String modifiedDate;
	
	
	/**
	 * Server attribute names, matched case-sensitively. The IDs and the created date have no key
	 * because they come from the event itself.
	 */
	public final class KEYS{
		public static final String KEY_COMMENT_BODY = "CommentBody";
		public static final String KEY_COMMENT_DATA = "CommentData";
		public static final String KEY_COMMENT_TYPE = "CommentType";
		public static final String KEY_COMMENTED_BY = "CommentedBy";
		public static final String KEY_MODIFIED_DATE = "ModifiedDate";
		}
	
	
	/**
	 * Needs the event's attribute list to exist already; getEventLightFromCommentsData creates it
	 * first.
	 */
	private void addNewAttribute(EventLight eLight,String name,String value){
		
		AttributeData aData = new AttributeData();
		aData.setName(name);
		aData.setValue(value);
		eLight.getAttributes().add(aData);
		
	}
	
	

	/**
	 * Returns null for a null event or a null attribute list. Otherwise any field that is missing,
	 * or present with a null or blank value, ends up "".
	 */
	public static CommentsModelServer getCommentsDataFromEventLight(EventLight eLightComments){
		
		CommentsModelServer cmModelData = null;
		
		if (eLightComments == null) {

			return cmModelData;

		} else if (eLightComments.getAttributes() == null) {

			return cmModelData;

		} else {
			
			String commentID = eLightComments.getEventID();
			String recordID = eLightComments.getEntityID();
			
			String commentBody = "";
			String commentData = "";
			String commentType = "";
			String commentedBy = "";
			// createdDate uses the date-only pattern while modifiedDate uses the pattern with
			// time, so the two strings have different shapes.
			String createdDate = DateUtils.formatLocalized(eLightComments.getEventDate(), "Default_yyyy-MM-dd");
			String modifiedDate = "";
			
				// Names are compared with exact equals and must be non-null. Unknown names are
				// skipped, and a repeated name keeps its last value.
				for (AttributeData aData : eLightComments.getAttributes()) {

					// for getting the commentBody
					if(aData.getName().equals(KEYS.KEY_COMMENT_BODY)){
						
						commentBody = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();
						
					}
					
					// for getting the commentData
					if(aData.getName().equals(KEYS.KEY_COMMENT_DATA)){
						
						commentData = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();
						
					}	
					
					// for getting the commentType
					if(aData.getName().equals(KEYS.KEY_COMMENT_TYPE)){
						
						commentType = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();
						
					}
					
					// for getting the commentedBy
					if(aData.getName().equals(KEYS.KEY_COMMENTED_BY)){
						
						commentedBy = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();
						
					}
					
					// for getting the modifiedDate
					if(aData.getName().equals(KEYS.KEY_MODIFIED_DATE)){
						
						
						String modDate = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();
						
						// Reformatting with the time pattern produces the text that
						// getEventLightFromCommentsData later parses with that same pattern.
						modifiedDate = DateUtils.formatLocalized(DateUtils.parseIsoDate(modDate), "Default_yyyy-MM-dd HH:mm:ss");
						
					}
					
				}

			
			cmModelData = new CommentsModelServer(commentID,recordID,commentBody,
					commentData,commentType,commentedBy,createdDate,modifiedDate);
			
		}
		
		
		return cmModelData;
		
	}
	
	
	
	/**
	 * Gives null, not an empty list, for a null container or list. Events that convert to null are
	 * dropped, and the order of the rest is kept.
	 */
	public static ArrayList<CommentsModelServer> getListOfCommentsData(EventsLight eLightEvents){
		
		if ((eLightEvents == null) || (eLightEvents.getLightEventList() == null)) {
			return null;
		} else {
			ArrayList<CommentsModelServer> commentsDataList = new ArrayList<CommentsModelServer>();

			for (EventLight eLight : eLightEvents.getLightEventList()) {

				CommentsModelServer commentsData = getCommentsDataFromEventLight(eLight);

				if (commentsData != null) {
					
					commentsDataList.add(commentsData);

				}

			}
			
			return commentsDataList;

		}

	}
	
	
	
	public EventLight getEventLightFromCommentsData(){
		
		
		EventLight eData =  new EventLight();
		
		// A null commentID, as left by the constructor used for new comments, is passed on as a
		// null event ID.
		eData.setEventID((commentID == null) ? null : CommonHelper.startBuilderWithString("").append(commentID).toString());
		eData.setEntityID("" + recordID);
		// Fixed event type identifier used for every comment event.
		eData.setEventTypeID("30aaa610-d287-44f6-99a2-f1373a810beb");
		
		if (eData.getAttributes() == null) {
			eData.setAttributes(new ArrayList<AttributeData>());
		}
		
		this.addNewAttribute(eData,KEYS.KEY_COMMENT_BODY,CommonHelper.startBuilderWithString("").append(commentBody).toString());
		this.addNewAttribute(eData,KEYS.KEY_COMMENT_DATA,CommonHelper.startBuilderWithString("").append(commentData).toString());
		this.addNewAttribute(eData,KEYS.KEY_COMMENT_TYPE,CommonHelper.startBuilderWithString("").append(commentType).toString());
		this.addNewAttribute(eData,KEYS.KEY_COMMENTED_BY,CommonHelper.startBuilderWithString("").append(commentedBy).toString());
		// Reverses the read path: the text is parsed with the same time pattern used on read,
		// moved to UTC, then formatted as ISO.
		this.addNewAttribute(eData,KEYS.KEY_MODIFIED_DATE,
				DateUtils.formatIsoUtc(DateUtils.toUtc(DateUtils.parseLocalized(modifiedDate, "Default_yyyy-MM-dd HH:mm:ss"))));
		
		
		return eData;
		
	}
	
	/**
	 * Full constructor used by getCommentsDataFromEventLight; arguments are stored as given.
	 */
	public CommentsModelServer(String commentID,String recordID,String commentBody,String commentData,String commentType,
			String commentedBy,String createdDate,String modifiedDate ){
		this.commentID = commentID;
		this.recordID = recordID;
		this.commentBody = commentBody;
		this.commentData = commentData;
		this.commentType = commentType;
		this.commentedBy = commentedBy;
		this.createdDate = createdDate;
		this.modifiedDate = modifiedDate;
	}
	
	
	//for creating a new comment.
	public CommentsModelServer(String recordID,String commentBody,String commentData,String commentType,
			String commentedBy,String createdDate,String modifiedDate ){
		// commentID stays null; getEventLightFromCommentsData relies on that to send a null event
		// ID.
		this.recordID = recordID;
		this.commentBody = commentBody;
		this.commentData = commentData;
		this.commentType = commentType;
		this.commentedBy = commentedBy;
		this.createdDate = createdDate;
		this.modifiedDate = modifiedDate;
	}

}
