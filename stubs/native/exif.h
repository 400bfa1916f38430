/*
 * Stand-in (shared by libllc and libtechorfilter): plain file reading for the native stand-ins.
 * Maps files, finds the TIFF block of EXIF data (bare TIFF or RW2, or after "Exif\0\0" in JPEG,
 * HEIF and MP4 files), reads the tags that the app's callers use, and walks ISO-BMFF (HEIF) boxes.
 */
#ifndef STUB_EXIF_H
#define STUB_EXIF_H

#include <stddef.h>

struct exif {
    char make[64], model[64], artist[128], date_time[32], lens[128];
    char shutter[32], iso[16], f_number[32], exposure[32], focus[32], focus35[16];
    int orientation, width, height, photo_style;
};

/* Maps a whole file read-only; returns NULL when it can't be read. */
unsigned char *map_file(const char *path, size_t *len);
void unmap_file(unsigned char *data, size_t len);
const unsigned char *find_bytes(const unsigned char *data, size_t len, const char *what, size_t n);

/* Fills e from the first EXIF block in data; returns 0 when one was found. */
int exif_read(const unsigned char *data, size_t len, struct exif *e);

/* HEIF: 1 when the ftyp box names a HEIF brand. */
int heif_check(const unsigned char *data, size_t len);
/* HEIF: largest image extent (ispe) in the meta box; returns 0 when found. */
int heif_size(const unsigned char *data, size_t len, int *width, int *height);
/* HEIF: the Exif item's bytes located through iinf and iloc; returns NULL when there is none. */
const unsigned char *heif_exif_item(const unsigned char *data, size_t len, size_t *item_len);

#endif
