/*
 * Describes one file for a multipart upload: the form field name, the file name sent, the file
 * itself, and its MIME type, which defaults to generic binary. getFileBytes reads the whole file
 * into memory in 1 KB chunks and returns it as one array.
 */
package cn.draritro.tools.volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileEntity {
    /**
     * 上传数据字段名
     */
    public String mName;

    /**
     * 上传文件名
     */
    public String mFileName;

    /**
     * 需要上传的文件对象
     */
    public File mFile;

    /**
     * 文件类别
     */
    public String mMime = "application/octet-stream";

    /**
     * Leaves every field null except the MIME type, so callers set them directly.
     */
    public FileEntity(){}

    public FileEntity(String name, String fileName,File file,String mime){
        this.mName = name;
        this.mFileName = fileName;
        this.mFile = file;
        this.mMime = mime;
    }

    /**
     * @return 文件转化为二进制数据
     */
    public byte[] getFileBytes() {
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        byte[] data = null;
        try {
            inputStream = new FileInputStream(mFile);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count = 0;
            // read returns -1 at end of file; only count bytes of each chunk are written, so a
            // short final read adds no stale bytes.
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            data = outputStream.toByteArray();
        } catch (IOException e1) {
            e1.printStackTrace();
        }finally {
            if(inputStream!=null){
                try {
                    inputStream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            if(outputStream!=null){
                try {
                    outputStream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return data;
    }
}
