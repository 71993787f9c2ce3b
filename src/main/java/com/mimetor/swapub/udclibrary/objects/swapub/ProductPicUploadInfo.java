package com.mimetor.swapub.udclibrary.objects.swapub;

import java.util.List;

/**
 * The body of UpdateProductPicture, written by Gson: the product's pictures in order, each a file
 * name with base64 content (type 0, a new picture) or the url of a picture already on the server
 * with empty content (type 1).
 */
public class ProductPicUploadInfo {
    private List<filesInfo> files;

    public void setFiles(List<filesInfo> files) {
        this.files = files;
    }

    public static class filesInfo {
        private String fileName;
        private String fileContent;
        private int type;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileContent(String fileContent) {
            this.fileContent = fileContent;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
