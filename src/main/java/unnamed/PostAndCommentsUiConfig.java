/*
 * A serializable value that pairs a post UI config with a comment UI config, with data-class style
 * copy, equals, hashCode and toString. Both fields are final, so a change goes through copy, which
 * builds a new instance.
 */
package unnamed;

@Serializable
public final class PostAndCommentsUiConfig {
  public static final PostAndCommentsUiConfigCompanion Companion = new PostAndCommentsUiConfigCompanion();
  public final PostUiConfig postUiConfig;
  public final CommentUiConfig commentUiConfig;

  public PostAndCommentsUiConfig(PostUiConfig postUiConfig, CommentUiConfig commentUiConfig) {
    this.postUiConfig = postUiConfig;
    this.commentUiConfig = commentUiConfig;
  }

  /**
   * Each set bit in mask replaces that argument with the config's own value: bit 1 keeps
   * postUiConfig and bit 2 keeps commentUiConfig. For example, mask 2 gives the passed post config
   * with the old comment config.
   */
  public static PostAndCommentsUiConfig copy(PostAndCommentsUiConfig config, PostUiConfig postUiConfig, CommentUiConfig commentUiConfig, int mask) {
    if ((mask & 1) != 0) {
      postUiConfig = config.postUiConfig;
    }
    if ((mask & 2) != 0) {
      commentUiConfig = config.commentUiConfig;
    }
    return new PostAndCommentsUiConfig(postUiConfig, commentUiConfig);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PostAndCommentsUiConfig)) {
      return false;
    }
    PostAndCommentsUiConfig other = (PostAndCommentsUiConfig) obj;
    // The fields are compared one at a time, and both must match.
    if (!ObjectUtils.areEqual(postUiConfig, other.postUiConfig)) {
      return false;
    }
    if (!ObjectUtils.areEqual(commentUiConfig, other.commentUiConfig)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the two hashes as comment + 31 × post. For example, hashes 2 and 5 give 5 + 62 =
    // 67.
    int hashCode = postUiConfig.hashCode();
    return commentUiConfig.hashCode() + (hashCode * 31);
  }

  @Override
  public String toString() {
    PostUiConfig postUiConfig = this.postUiConfig;
    CommentUiConfig commentUiConfig = this.commentUiConfig;
    return "PostAndCommentsUiConfig(postUiConfig=" + postUiConfig + ", commentUiConfig=" + commentUiConfig + ")";
  }

  // Used by the serializer; bits of i mark which fields were present.
  public PostAndCommentsUiConfig(int i, PostUiConfig postUiConfig, CommentUiConfig commentUiConfig) {
    // A missing field gets a newly built default config. For example, i = 1 keeps the given post
    // config and creates a new CommentUiConfig.
    if ((i & 1) == 0) {
      this.postUiConfig = new PostUiConfig();
    } else {
      this.postUiConfig = postUiConfig;
    }
    if ((i & 2) == 0) {
      this.commentUiConfig = new CommentUiConfig();
    } else {
      this.commentUiConfig = commentUiConfig;
    }
  }

}
