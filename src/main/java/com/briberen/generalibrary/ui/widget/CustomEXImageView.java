/*
 * An ImageView that corrects its measured height to a width to height ratio. The ratio comes from
 * XML attributes, either a preset ratioType or ratioWidth with ratioHeight, or from setRatioType
 * and setOuterRatioType. onMeasure runs normal measurement, keeps the width, and recomputes the
 * height when the shape differs from the ratio by more than 0.003. Preset types 1 to 5 map to
 * 16:9, 3:4, 4:3, 1:1 and 8:3, and custom ratios use type -1.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.briberen.generalibrary.R;

/**
 * des: 解决自定义宽高比的ImageView
 */
public class CustomEXImageView extends AppCompatImageView {

    /**
     * 0 means no preset; -1 marks a ratio set through setOuterRatioType.
     */
    protected int ratioType;

    protected IRatio ratio;

    public CustomEXImageView(Context context) {
        // This constructor reads no attributes, so there is no ratio until one is set in code.
        super(context);
    }

    public CustomEXImageView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public CustomEXImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomAttr(context, attrs, defStyleAttr);
    }

    private void initCustomAttr(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomEXViewAttr, defStyle, 0);
        // A positive ratioType wins; ratioWidth and ratioHeight are read only when it is 0,
        // missing or negative.
        int ratioType = typedArray.getInt(R.styleable.CustomEXViewAttr_ratioType, 0);
        if(ratioType>0)
            setRatioType(ratioType);
        else {
            float resetW = typedArray.getFloat(R.styleable.CustomEXViewAttr_ratioWidth, 0);
            float resetH = typedArray.getFloat(R.styleable.CustomEXViewAttr_ratioHeight, 0);
            // Both must be positive, for example ratioWidth 2 and ratioHeight 1 for a 2:1 view.
            if(resetW>0 && resetH>0){
                setOuterRatioType(-1, new InternalRatio(resetW, resetH));
            }
        }
        typedArray.recycle();
    }

    public void setRatioType(int ratioType){
        // Asking again for the current type is a no-op, so setRatioType(-1) keeps a ratio set
        // through setOuterRatioType.
        if(this.ratioType!=ratioType) {
            switch (ratioType) {
                case 1: {
                    ratio = new Ratio16_9();
                    break;
                }
                case 2: {
                    ratio = new Ratio3_4();
                    break;
                }
                case 3: {
                    ratio = new Ratio4_3();
                    break;
                }
                case 4: {
                    ratio = new Ratio1_1();
                    break;
                }
                case 5:{
                    ratio = new Ratio8_3();
                    break;
                }
                default:{
                    // Unknown types clear the ratio but are still stored as the current type.
                    ratio = null;
                }
            }
            // No layout is requested; the new ratio applies the next time the view is measured.
            this.ratioType = ratioType;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured first so the width to keep is known.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int useWidth;
        int useHeight;
        if(ratio!=null){
            useWidth = getMeasuredWidth();
            useHeight = getMeasuredHeight();
            float rate1 = ratio.getWidthRatio() / ratio.getHeightRatio();
            float rate2 = useWidth * 1.0f / useHeight;
            // Width 800 and height 600 at 16:9 compare 1.7778 to 1.3333, so the height becomes
            // 450; a zero height gives an infinite rate2 and is also recomputed.
            if(Math.abs(rate1-rate2)>0.003){
                useHeight = (int) (useWidth * ratio.getHeightRatio() / ratio.getWidthRatio());
            }
            setMeasuredDimension(useWidth, useHeight);
        }
    }

    /**
     * 使用框架外部的比率，我框架定义的比率设置为-1
     * @param ratioType 外部比率类型，不重要
     * @param ratio 外部提供的比率
     */
    public void setOuterRatioType(int ratioType, IRatio ratio) {
        // A null ratio is ignored and leaves both the old type and the old ratio.
        if(ratio!=null) {
            this.ratioType = ratioType;
            this.ratio = ratio;
        }
    }

    public IRatio getRatio(){
        return ratio;
    }

    public interface IRatio {
        /**
         * 获取宽的占比
         * @return
         */
        float getWidthRatio();
        /**
         * 获取高的占比
         * @return
         */
        float getHeightRatio();
    }

    private class Ratio16_9 implements IRatio{
        @Override
        public float getWidthRatio() {
            return 16;
        }

        @Override
        public float getHeightRatio() {
            return 9;
        }
    }

    private class Ratio3_4 implements IRatio {

        @Override
        public float getWidthRatio() {
            return 3;
        }

        @Override
        public float getHeightRatio() {
            return 4;
        }
    }

    private class Ratio4_3 implements IRatio{

        @Override
        public float getWidthRatio() {
            return 4;
        }

        @Override
        public float getHeightRatio() {
            return 3;
        }
    }

    private class Ratio1_1 implements IRatio{

        @Override
        public float getWidthRatio() {
            return 1;
        }

        @Override
        public float getHeightRatio() {
            return 1;
        }
    }

    private class Ratio8_3 implements IRatio{
        @Override
        public float getWidthRatio() {
            return 8;
        }
        @Override
        public float getHeightRatio() {
            return 3;
        }
    }

    /**
     * 内部自定义的IRatio
     * 使用者通过将此{@link InternalRatio}结合{@link #setOuterRatioType(int, IRatio)}使用
     */
    public static class InternalRatio  implements CustomEXImageView.IRatio{
        private float rw;
        private float rh;
        public InternalRatio(float rw, float rh) {
            this.rw = rw;
            this.rh = rh;
        }

        @Override
        public float getWidthRatio() {
            return rw;
        }

        @Override
        public float getHeightRatio() {
            return rh;
        }

        public float getRw() {
            return rw;
        }

        public float getRh() {
            return rh;
        }

        public void setRatios(float rw, float rh){
            this.rw = rw;
            this.rh = rh;
        }
    }
}
