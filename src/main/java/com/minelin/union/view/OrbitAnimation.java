/*
 * Moves a view along a circle between two angles about a centre point, keeping its orientation
 * upright.
 */
package com.minelin.union.view;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class OrbitAnimation extends Animation{
	
	private float radius;
	private float centerX;
	private float centerY;
	private float startAngle;
	private float endAngle;
	

	public OrbitAnimation(float startAngle, float endAngle, float radius, float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		this.radius = radius;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		Matrix matrix= transformation.getMatrix();//旋转矩阵
		// Equal angles leave the matrix unmodified, so no movement happens.
		if (startAngle == endAngle) {
			return;
		}
		float rotation = startAngle + (endAngle - startAngle) * interpolatedTime;
		matrix.setRotate(rotation);//旋转思想:在中心位置时先旋转再移动旋转.
		//对于圆上其他点来说先移动都中心位置再旋转.
		matrix.preTranslate(centerX, centerY);
        // The four steps compose to a pure translation by c − R(−θ)c: with centre (100, 0) and θ =
        // 90°, the view shifts by (100, 100).
        matrix.postTranslate(-centerX, -centerY);
		matrix.postRotate(-rotation);//反向旋转,使矩阵还原
	}
}
