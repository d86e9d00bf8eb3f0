// Stand-in for BlurView's blur algorithm type (eightbitlab.com.blurview).
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
