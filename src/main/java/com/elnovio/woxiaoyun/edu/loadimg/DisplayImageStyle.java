/*
 * Builds the Universal Image Loader display options used across the app, and can produce a
 * grayscale copy of a remote image. Creating an instance first runs the loader's global
 * configuration through DisplayConfig, so construct one before any of these options are used with
 * ImageLoader. Every options method returns a new DisplayImageOptions with the same base:
 * power-of-two subsampling (except the poster options), no memory cache, disk cache on and RGB_565
 * decoding. They differ only in the placeholder drawable and in whether a loading placeholder is
 * set.
 */
package com.elnovio.woxiaoyun.edu.loadimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.elnovio.woxiaoyun.edu.R;

public class DisplayImageStyle {
	/**
	 * The configuration call has to run before ImageLoader.getInstance() is used anywhere, so it
	 * sits in the constructor rather than in each option method.
	 */
	public DisplayImageStyle(Context context) {
		//在使用ImageLoader之前初始化
		DisplayConfig.getInstanceConfig(context);
	}
	
	
	/** 显示没有显示图片的DisplayImageOptions */
	public DisplayImageOptions noneDisplayImageOptions() { 
		
		//创建DisplayImageOptions
		DisplayImageOptions options = new DisplayImageOptions.Builder() 
			.showImageForEmptyUri(R.drawable.shallow_gray) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.shallow_gray) // 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.cacheInMemory(false)  // 内存缓存
			.cacheOnDisk(true)  // SD卡缓存
			.bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
			.build(); 
		
		return options;
	}
	
	
	/** 用户头像 */
	public DisplayImageOptions userDisplayImageOptions() { 
		
		//创建DisplayImageOptions
		DisplayImageOptions options = new DisplayImageOptions.Builder() 
			.showImageForEmptyUri(R.drawable.ic_my_default_head) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.ic_my_default_head) // 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.cacheInMemory(false)  // 内存缓存
			.cacheOnDisk(true)  // SD卡缓存
			.bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
			.build(); 
		
		return options;
	}
	
	
	/** 用户头像 */
	public DisplayImageOptions memberDisplayImageOptions() { 
		
		//创建DisplayImageOptions
		DisplayImageOptions options = new DisplayImageOptions.Builder() 
			.showImageForEmptyUri(R.drawable.default_head) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.default_head) // 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.cacheInMemory(false)  // 内存缓存
			.cacheOnDisk(true)  // SD卡缓存
			.bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
			.build(); 
		
		return options;
	}
	
	
	/** 显示没有显示图片的DisplayImageOptions */
	public DisplayImageOptions garyDisplayImageOptions() { 
		
		//创建DisplayImageOptions
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_gray_img)
			.showImageForEmptyUri(R.drawable.default_gray_img) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.default_gray_img) // 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.cacheInMemory(false)  // 内存缓存
			.cacheOnDisk(true)  // SD卡缓存
			.bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
			.build(); 
		
		return options;
	}
	
	
	
	/** 显示没有显示图片的DisplayImageOptions */
	public DisplayImageOptions articleDisplayImageOptions() { 
		
		//创建DisplayImageOptions
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_gray_img_head)
			.showImageForEmptyUri(R.drawable.default_gray_img_head) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.default_gray_img_head) // 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.cacheInMemory(false)  // 内存缓存
			.cacheOnDisk(true)  // SD卡缓存
			.bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
			.build(); 
		
		return options;
	}
	
	
	
	/** 显示没有显示图片的Options */
	public DisplayImageOptions displayImageOptions(int resId) {
		//创建DisplayImageOptions
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(resId)
			.showImageForEmptyUri(resId) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(resId) // 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.cacheInMemory(false)  // 内存缓存
			.cacheOnDisk(true)  // SD卡缓存
			.bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
			.build();
		
		return options;
	}
	
	
	/** 显示配音封面/作品封面的图片 */
	public DisplayImageOptions voicecoverDisplayImageOptions() {
		
		//创建DisplayImageOptions
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.voice_d_head_img)
			.showImageForEmptyUri(R.drawable.voice_d_head_img) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.voice_d_head_img) // 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.cacheInMemory(false)  // 内存缓存
			.cacheOnDisk(true)  // SD卡缓存
			.bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
			.build(); 
		
		return options;
	}
	
	
	/** 显示配图选择的DisplayImageOptions */
	public DisplayImageOptions transDisplayImageOptions() {
		
		//创建DisplayImageOptions
		DisplayImageOptions options = new DisplayImageOptions.Builder() 
			.showImageForEmptyUri(R.drawable.menu_trans_bg) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.menu_trans_bg) // 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.cacheInMemory(false)  // 内存缓存
			.cacheOnDisk(true)  // SD卡缓存
			.bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
			.build(); 
		return options;
	}
	
	
	/** 显示海报的DisplayImageOptions，不缩放 */
	public DisplayImageOptions posterDisplayImageOptions() {
		
		//创建DisplayImageOptions
		DisplayImageOptions options = new DisplayImageOptions.Builder() 
			.showImageForEmptyUri(R.drawable.menu_trans_bg) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.menu_trans_bg) // 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.NONE)
			.cacheInMemory(false)  // 内存缓存
			.cacheOnDisk(true)  // SD卡缓存
			.bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型
			.build(); 
		return options;
	}
	
	
	/** 图片灰度显示 */
	public Bitmap getGrayBitmap(String url) {
		Bitmap mBitmap = ImageLoader.getInstance().loadImageSync(url);
		if (mBitmap == null) {
			return null;
		}
		// 创建和原图一样大小的图片
		Bitmap mGrayBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.RGB_565);
		// 创建一个画布
		Canvas mCanvas = new Canvas(mGrayBitmap);
		// 创建画笔
		Paint mPaint = new Paint();
		//创建ColorMatrix  ColorMatrix:用来处理不同的颜色效果
		ColorMatrix mColorMatrix = new ColorMatrix();
		// 设置饱和度
		mColorMatrix.setSaturation(0);
		//新建一个颜色矩阵过滤器
		ColorMatrixColorFilter mColorFilter = new ColorMatrixColorFilter(mColorMatrix);
		// 设置画笔的颜色滤镜
		mPaint.setColorFilter(mColorFilter);
		// 使用新的画笔绘制图片
		mCanvas.drawBitmap(mBitmap, 0, 0, mPaint);
		return mGrayBitmap;
	}
	
}
