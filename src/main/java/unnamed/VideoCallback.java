/*
 * Three-argument callback that passes clicks from a post in a community list to the view model,
 * along with the post's id. Kinds 0 and 2 take a url, a video type and a video state and call
 * onVideoClick. Kind 1 and any other value take a Long, a site string and a url and call
 * onUrlClick. The post is read from the held item at call time, and the callback returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import com.quarerix.summit.preview.VideoType;
import com.quarerix.summit.video.VideoState;

public final class VideoCallback
implements Function3 {

	@Override
	public Object invoke(Object t1, Object t2, Object t3) {
		Unit unit = Unit.INSTANCE;
		VisiblePostItem communityState = this.communityState;
		com.quarerix.summit.lemmy.community.CommunityViewModel communityViewModel = this.communityViewModel;
		switch (kind) {
			case 0 -> {
				var url = (String) t1;
		var videoType = (VideoType) t2;
		var videoState = (VideoState) t3;
		// getClass works as a null check, so url and videoType must be non-null; videoState is not
		// checked.
		url.getClass();
		videoType.getClass();
		communityViewModel.onVideoClick.invoke(communityState.post.id, url, videoType, videoState);
		return unit;
			}
			case 1 -> {
				var isLoggedIn = (Long) t1;
		var site = (String) t2;
		var url = (String) t3;
		// Only the site is null-checked here; the Long and the url are passed on as they are.
		site.getClass();
		communityViewModel.onUrlClick.invoke(communityState.post.id, isLoggedIn, site, url);
		return unit;
			}
			case 2 -> {
				String url = (String) t1;
				var videoType = (VideoType) t2;
				var videoState = (VideoState) t3;
				url.getClass();
				videoType.getClass();
				communityViewModel.onVideoClick.invoke(communityState.post.id, url, videoType, videoState);
				return unit;
			}
			default -> {
				var isLoggedIn = (Long) t1;
				var site = (String) t2;
				var url = (String) t3;
				site.getClass();
				communityViewModel.onUrlClick.invoke(communityState.post.id, isLoggedIn, site, url);
				return unit;
			}
		}
	}

	/**
	 * Picks the branch in invoke. Kinds 0 and 2 behave alike, and so do kind 1 and every other
	 * value.
	 */
	public final int kind;


	public VideoCallback(
			com.quarerix.summit.lemmy.community.CommunityViewModel communityViewModel,
			VisiblePostItem communityState,
			int kind) {
		super();
		this.kind = kind;
		this.communityViewModel = communityViewModel;
		this.communityState = communityState;
	}

	public final com.quarerix.summit.lemmy.community.CommunityViewModel communityViewModel;

	public final VisiblePostItem communityState;
}
