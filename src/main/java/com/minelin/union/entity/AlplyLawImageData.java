/*
 * Upload answer: the head status from LawHelpBack and, in the body, the address of the stored
 * image.
 */
package com.minelin.union.entity;

/**
 * 图片上传(uploadBase64)的返回: body.imageUrl
 */
public class AlplyLawImageData extends LawHelpBack {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
