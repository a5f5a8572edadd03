// Stand-in for the fulishe SDK's image loader hook. The placeholder ads load no images, so the
// stand-in asks nothing of it.
package com.fulishe.shadow.base;

public interface IImageLoader {
}
