/*
 * Stand-in (shared by libllc and libtechorfilter): plain file reading of EXIF tags and HEIF boxes.
 * The TIFF reader follows IFD0, the Exif IFD and a Panasonic maker note (photo style, tag 0x89, as
 * metadata-extractor's PanasonicMakernoteDirectory names it); the HEIF reader follows ftyp, meta,
 * iinf, iloc and ispe. No pixel decoding happens here.
 */
#define _GNU_SOURCE /* memmem */
#include "exif.h"

#include <fcntl.h>
#include <math.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/mman.h>
#include <sys/stat.h>
#include <unistd.h>

unsigned char *map_file(const char *path, size_t *len) {
    int fd = open(path, O_RDONLY);
    struct stat st;
    if (fd < 0) return NULL;
    if (fstat(fd, &st) != 0 || st.st_size <= 0) { close(fd); return NULL; }
    void *data = mmap(NULL, st.st_size, PROT_READ, MAP_PRIVATE, fd, 0);
    close(fd);
    if (data == MAP_FAILED) return NULL;
    *len = st.st_size;
    return data;
}

void unmap_file(unsigned char *data, size_t len) {
    if (data) munmap(data, len);
}

const unsigned char *find_bytes(const unsigned char *data, size_t len, const char *what, size_t n) {
    return data ? memmem(data, len, what, n) : NULL;
}

/* ---- TIFF ---- */

struct tiff { const unsigned char *b; size_t n; int le; };

static unsigned t16(const struct tiff *t, size_t o) {
    if (o + 2 > t->n) return 0;
    const unsigned char *p = t->b + o;
    return t->le ? p[0] | p[1] << 8 : p[0] << 8 | p[1];
}

static uint32_t t32(const struct tiff *t, size_t o) {
    if (o + 4 > t->n) return 0;
    const unsigned char *p = t->b + o;
    return t->le ? p[0] | p[1] << 8 | p[2] << 16 | (uint32_t) p[3] << 24
                 : (uint32_t) p[0] << 24 | p[1] << 16 | p[2] << 8 | p[3];
}

static void t_str(const struct tiff *t, size_t o, uint32_t count, char *out, size_t cap) {
    size_t i = 0;
    for (; i < count && i + 1 < cap && o + i < t->n && t->b[o + i]; i++) out[i] = t->b[o + i];
    while (i > 0 && out[i - 1] == ' ') i--;
    out[i] = 0;
}

/* Exposure bias in the app's steps of a third: "±0", "+2", "-1/3", "+1 2/3". */
static void ev_text(int32_t num, int32_t den, char *out, size_t cap) {
    if (den == 0) return;
    long thirds = lround(num * 3.0 / den);
    char sign = thirds < 0 ? '-' : '+';
    long whole = labs(thirds) / 3, part = labs(thirds) % 3;
    if (thirds == 0) snprintf(out, cap, "\u00b1" "0");
    else if (part == 0) snprintf(out, cap, "%c%ld", sign, whole);
    else if (whole == 0) snprintf(out, cap, "%c%ld/3", sign, part);
    else snprintf(out, cap, "%c%ld %ld/3", sign, whole, part);
}

static void ifd_read(const struct tiff *t, size_t off, struct exif *e, int maker, int depth) {
    static const int type_size[] = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};
    unsigned n = t16(t, off);
    if (depth > 3 || off == 0) return;
    for (unsigned i = 0; i < n; i++) {
        size_t entry = off + 2 + 12 * (size_t) i;
        unsigned tag = t16(t, entry), type = t16(t, entry + 2);
        uint32_t count = t32(t, entry + 4);
        if (entry + 12 > t->n || type == 0 || type > 12) break;
        uint64_t size = (uint64_t) type_size[type] * count;
        size_t vo = size <= 4 ? entry + 8 : t32(t, entry + 8);
        uint32_t u = type == 3 ? t16(t, vo) : t32(t, vo);
        uint32_t den = t32(t, vo + 4);
        if (maker) {
            if (tag == 0x89) e->photo_style = (int) u;
            continue;
        }
        switch (tag) {
            case 0x010F: t_str(t, vo, count, e->make, sizeof e->make); break;
            case 0x0110: t_str(t, vo, count, e->model, sizeof e->model); break;
            case 0x0112: e->orientation = (int) u; break;
            case 0x013B: t_str(t, vo, count, e->artist, sizeof e->artist); break;
            case 0x8769: ifd_read(t, u, e, 0, depth + 1); break;
            case 0x829A: if (den) snprintf(e->shutter, sizeof e->shutter, "%u/%u", u, den); break;
            case 0x829D: if (den) snprintf(e->f_number, sizeof e->f_number, "%.1f", (double) u / den); break;
            case 0x8827: snprintf(e->iso, sizeof e->iso, "%u", u); break;
            case 0x9003: t_str(t, vo, count, e->date_time, sizeof e->date_time); break;
            case 0x9204: ev_text((int32_t) u, (int32_t) den, e->exposure, sizeof e->exposure); break;
            case 0x920A:
                if (den) snprintf(e->focus, sizeof e->focus, u % den ? "%.1f" : "%.0f", (double) u / den);
                break;
            case 0xA002: e->width = (int) u; break;
            case 0xA003: e->height = (int) u; break;
            case 0xA405: snprintf(e->focus35, sizeof e->focus35, "%u", u); break;
            case 0xA434: t_str(t, vo, count, e->lens, sizeof e->lens); break;
            case 0x927C:
                /* Panasonic maker note: a 12-byte signature, then an IFD whose offsets count from
                   the TIFF header */
                if (vo + 12 < t->n && memcmp(t->b + vo, "Panasonic\0\0\0", 12) == 0)
                    ifd_read(t, vo + 12, e, 1, depth + 1);
                break;
        }
    }
}

int exif_read(const unsigned char *data, size_t len, struct exif *e) {
    const unsigned char *p = NULL;
    memset(e, 0, sizeof *e);
    e->orientation = e->photo_style = -1;
    if (len >= 8 && (memcmp(data, "II*\0", 4) == 0 || memcmp(data, "MM\0*", 4) == 0
                     || memcmp(data, "IIU\0", 4) == 0)) {
        p = data;
    } else {
        /* the first "Exif\0\0" that a TIFF header follows, else the first little-endian header */
        for (p = data; (p = find_bytes(p, data + len - p, "Exif\0\0", 6)) != NULL; p++)
            if (p + 10 <= data + len && (memcmp(p + 6, "II*\0", 4) == 0 || memcmp(p + 6, "MM\0*", 4) == 0)) break;
        p = p ? p + 6 : find_bytes(data, len, "II*\0", 4);
    }
    if (p == NULL || (size_t) (data + len - p) < 8) return -1;
    struct tiff t = {p, (size_t) (data + len - p), p[0] == 'I'};
    ifd_read(&t, t32(&t, 4), e, 0, 0);
    return 0;
}

/* ---- HEIF (ISO-BMFF) ---- */

static uint32_t be32(const unsigned char *p) {
    return (uint32_t) p[0] << 24 | p[1] << 16 | p[2] << 8 | p[3];
}

static uint64_t be_n(const unsigned char *p, int n) {
    uint64_t v = 0;
    for (int i = 0; i < n; i++) v = v << 8 | p[i];
    return v;
}

/* The payload of the first child box of this type in [p, end). */
static const unsigned char *box_find(const unsigned char *p, const unsigned char *end, const char *type,
                                     size_t *payload_len) {
    while (p && end - p >= 8) {
        uint64_t size = be32(p), header = 8;
        if (size == 1 && end - p >= 16) { size = be_n(p + 8, 8); header = 16; }
        else if (size == 0) size = end - p;
        if (size < header || size > (uint64_t) (end - p)) return NULL;
        if (memcmp(p + 4, type, 4) == 0) { *payload_len = size - header; return p + header; }
        p += size;
    }
    return NULL;
}

int heif_check(const unsigned char *data, size_t len) {
    static const char *brands[] = {"heic", "heix", "hevc", "hevx", "heim", "heis", "mif1", "msf1"};
    size_t n;
    const unsigned char *ftyp = box_find(data, data + len, "ftyp", &n);
    if (ftyp == NULL || ftyp != data + 8) return 0;
    for (size_t i = 0; i + 4 <= n; i += 4) {
        if (i == 4) continue; /* minor version */
        for (size_t b = 0; b < sizeof brands / sizeof *brands; b++)
            if (memcmp(ftyp + i, brands[b], 4) == 0) return 1;
    }
    return 0;
}

static const unsigned char *heif_meta(const unsigned char *data, size_t len, size_t *n) {
    const unsigned char *meta = heif_check(data, len) ? box_find(data, data + len, "meta", n) : NULL;
    if (meta == NULL || *n < 4) return NULL;
    *n -= 4; /* full box: version and flags */
    return meta + 4;
}

int heif_size(const unsigned char *data, size_t len, int *width, int *height) {
    size_t n;
    const unsigned char *meta = heif_meta(data, len, &n), *p = meta;
    *width = *height = 0;
    while (p && (p = find_bytes(p, meta + n - p, "ispe", 4)) != NULL && p + 16 <= meta + n) {
        uint32_t w = be32(p + 8), h = be32(p + 12);
        if ((uint64_t) w * h > (uint64_t) *width * *height) { *width = (int) w; *height = (int) h; }
        p += 4;
    }
    return *width > 0 ? 0 : -1;
}

const unsigned char *heif_exif_item(const unsigned char *data, size_t len, size_t *item_len) {
    size_t n, iinf_n, iloc_n, infe_n;
    const unsigned char *meta = heif_meta(data, len, &n);
    const unsigned char *iinf = box_find(meta, meta + n, "iinf", &iinf_n);
    const unsigned char *iloc = box_find(meta, meta + n, "iloc", &iloc_n);
    if (iinf == NULL || iloc == NULL || iinf_n < 6 || iloc_n < 8) return NULL;
    /* iinf: the item whose infe (version 2 or 3) names the type "Exif" */
    uint32_t exif_id = 0;
    const unsigned char *p = iinf + (iinf[0] == 0 ? 6 : 8), *end = iinf + iinf_n, *infe;
    while ((infe = box_find(p, end, "infe", &infe_n)) != NULL) {
        int v = infe[0], id_size = v == 2 ? 2 : 4;
        if (v >= 2 && infe_n >= (size_t) (4 + id_size + 6)
            && memcmp(infe + 4 + id_size + 2, "Exif", 4) == 0) {
            exif_id = (uint32_t) be_n(infe + 4, id_size);
            break;
        }
        p = infe + infe_n;
    }
    if (exif_id == 0) return NULL;
    /* iloc: the first extent of that item */
    int v = iloc[0];
    int offset_size = iloc[4] >> 4, length_size = iloc[4] & 15, base_size = iloc[5] >> 4;
    int index_size = (v == 1 || v == 2) ? iloc[5] & 15 : 0, id_size = v < 2 ? 2 : 4;
    p = iloc + 6;
    end = iloc + iloc_n;
    uint32_t count = (uint32_t) be_n(p, id_size);
    p += id_size;
    for (uint32_t i = 0; i < count && p + id_size + 4 + base_size + 2 <= end; i++) {
        uint32_t id = (uint32_t) be_n(p, id_size);
        p += id_size + (v == 1 || v == 2 ? 2 : 0) + 2;
        uint64_t base = be_n(p, base_size);
        p += base_size;
        unsigned extents = (unsigned) be_n(p, 2);
        p += 2;
        if (p + (size_t) extents * (index_size + offset_size + length_size) > end) return NULL;
        if (id == exif_id && extents > 0) {
            uint64_t off = base + be_n(p + index_size, offset_size);
            uint64_t size = be_n(p + index_size + offset_size, length_size);
            if (size == 0 || off > len || size > len - off) return NULL;
            *item_len = size;
            return data + off;
        }
        p += (size_t) extents * (index_size + offset_size + length_size);
    }
    return NULL;
}
