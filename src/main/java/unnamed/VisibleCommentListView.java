/*
 * Value holding one comment row for a list: the server comment, a pending comment, a removed flag,
 * an id and header info, all in final fields. The getters satisfy CommentItem. equals, hashCode
 * and toString all cover the same five fields.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommentView;

import java.util.Objects;

public final class VisibleCommentListView
	implements CommentItem {

	@Override
	public CommentView getCommentView() {
		return this.commentView;
	}

	@Override
	public PendingCommentView getPendingCommentView() {
		return this.pendingCommentView;
	}

	@Override
	public CommentHeaderInfo getCommentHeaderInfo() {
		return this.commentHeaderInfo;
	}

	@Override
	public long getId() {
		return this.commentId;
	}

	@Override
	public boolean isRemoved() {
		return this.isRemoved;
	}

	@Override
	public String toString() {

		var builder = new StringBuilder();
		builder.append("VisibleCommentListView(commentView=");
		builder.append(this.commentView);
		builder.append(", pendingCommentView=");
		builder.append(this.pendingCommentView);
		builder.append(", isRemoved=");
		builder.append(this.isRemoved);
		builder.append(", id=");
		builder.append(this.commentId);
		builder.append(", commentHeaderInfo=");
		builder.append(this.commentHeaderInfo);
		builder.append(')');
		return builder.toString();
	}

	@Override
	public int hashCode() {
		// The two view fields are hashed with Objects.hashCode, so a null adds 0.
		// commentHeaderInfo is called directly and must be non-null. Each step multiplies the
		// running hash by 31 before adding the next field.
		return ((((Objects.hashCode(this.commentView) * 31 + Objects.hashCode(this.pendingCommentView)) * 31 + Boolean.hashCode(this.isRemoved)) * 31
				+ Long.hashCode(this.commentId)) * 31) + this.commentHeaderInfo.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		// The same reference returns true right away. An object of another type, or null, returns
		// false.
		if (this != other) {
			if (other instanceof VisibleCommentListView) {
				var that = (VisibleCommentListView) other;
				// Compares the same five fields that hashCode uses, so equal objects hash alike.
				// The header info uses a plain equals, which throws if this object's header info
				// is null.
				if (!Equality.areEqual(this.commentView, that.commentView)
						|| !Equality.areEqual(this.pendingCommentView, that.pendingCommentView)
						|| this.isRemoved != that.isRemoved
						|| this.commentId != that.commentId
						|| !this.commentHeaderInfo.equals(that.commentHeaderInfo)) {
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	public VisibleCommentListView(
			CommentView commentView,
			PendingCommentView pendingCommentView,
			boolean isRemoved,
			long id,
			CommentHeaderInfo commentHeaderInfo) {
		super();
		this.commentView = commentView;
		this.pendingCommentView = pendingCommentView;
		this.isRemoved = isRemoved;
		this.commentId = id;
		this.commentHeaderInfo = commentHeaderInfo;
		// A null commentView throws NullPointerException here, after the fields have been
		// assigned, so no object is returned.
		this.commentView.getClass();
	}

	public final long commentId;

	public final PendingCommentView pendingCommentView;

	public final boolean isRemoved;

	public final CommentView commentView;

	public final CommentHeaderInfo commentHeaderInfo;
}
