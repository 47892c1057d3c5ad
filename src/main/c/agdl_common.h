/* Shared by libagdl and libagdlwarp: GDAL info as JSON and the warp of one tile. */
#ifndef AGDL_COMMON_H
#define AGDL_COMMON_H
#include <jni.h>
#include <gdal.h>

/* Sets a process environment variable and the GDAL config option of the same name. */
int agdl_set_env(JNIEnv *env, jstring key, jstring value);
/* Info on a raster file as JSON: {"size":[w,h],"corners":{ul,ll,ur,lr},"cornersLatLon":{..},"s_srs":proj4,
 * "hasColorTable":bool}; NULL (Java null) if GDAL cannot open it. */
jstring agdl_info(JNIEnv *env, jstring inFile);
/* Warps src into a tileSize x tileSize PNG (with alpha) covering the EPSG:3857 extent; 0 on success. */
int agdl_warp(GDALDatasetH src, const char *srcSRS, const char *outFile,
              double minX, double minY, double maxX, double maxY, int tileSize);
#endif
