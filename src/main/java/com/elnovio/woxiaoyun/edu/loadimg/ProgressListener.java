package com.elnovio.woxiaoyun.edu.loadimg;

/** 下载文件 返回的回调 */
public interface ProgressListener { 
	//已下载多少字节
	void onProgress(long progress); 
}
