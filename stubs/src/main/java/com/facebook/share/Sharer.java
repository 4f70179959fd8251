package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's sharer: the result of a share that went through.
 */
public interface Sharer {

    /** The result data's extra that holds the new post's id. */
    String EXTRA_POST_ID = "post_id";

    class Result {

        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
