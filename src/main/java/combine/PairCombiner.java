/*
 * apply runs once with both response lists and builds one entity per response whose name matches a
 * firmware-list entry: first each body response in the order given, then each lens response. For
 * each match it passes the list entry's id, name, code, type, thumbnail and, for bodies only, the
 * required version to toEntity, which adds the response's own fields, two link paths per language
 * and the list's version code.
 */
package combine;

import android.text.TextUtils;

import com.zennolor.jp.lumixlab.bean.FirmListResponseBean;
import com.zennolor.jp.lumixlab.bean.FirmResponseBean;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import update.FirmwareUpdateRepository;

/**
 * Joins the body and lens firmware responses (in that order) with their entries of the firmware
 * list into the update_info rows. The responses arrive in the order they complete, so each is
 * paired with the list entry of the same name; one with no such entry is left out.
 */
public final class PairCombiner implements BiFunction {
    public final int mode;
    public final FirmwareUpdateRepository repository;
    /**
     * Source of the entries that responses are matched against, and of the version code that every
     * entity carries.
     */
    public final FirmListResponseBean listBean;

    public PairCombiner(int mode, FirmwareUpdateRepository repository, FirmListResponseBean listBean) {
        this.mode = mode;
        this.repository = repository;
        this.listBean = listBean;
    }

    @Override
    public Object apply(Object dscResponses, Object lensResponses) {
        List<UpdateInfoEntity> entities = new ArrayList<>();
        // Both arguments must be lists of FirmResponseBean; any other element type fails the cast.
        for (Object item : (List) dscResponses) {
            FirmResponseBean response = (FirmResponseBean) item;
            for (FirmListResponseBean.DscBean dsc : listBean.getDscList()) {
                // TextUtils.equals treats two null names as equal, so a response without a name
                // matches a list entry without one. Example: body responses A and B against body
                // entries B and C give one entity, for B; A is dropped.
                if (TextUtils.equals(dsc.getName(), response.getName())) {
                    entities.add(toEntity(response, dsc.getId(), dsc.getName(), dsc.getCode(), dsc.getType(),
                            dsc.getThumbnail().getPath(), dsc.getThumbnail().getWidth(), dsc.getThumbnail().getHeight(),
                            dsc.getFirmware().getRequiredVersion()));
                    // Only the first entry with the name is used; two responses with the same name
                    // still give two entities.
                    break;
                }
            }
        }
        // Lens responses are matched only against the lens list, never the body list.
        for (Object item : (List) lensResponses) {
            FirmResponseBean response = (FirmResponseBean) item;
            for (FirmListResponseBean.LensBean lens : listBean.getLensList()) {
                if (TextUtils.equals(lens.getName(), response.getName())) {
                    entities.add(toEntity(response, lens.getId(), lens.getName(), lens.getCode(), lens.getType(),
                            lens.getThumbnail().getPath(), lens.getThumbnail().getWidth(), lens.getThumbnail().getHeight(),
                            null));
                    break;
                }
            }
        }
        // Empty when no response matches, including when both lists are empty.
        return entities;
    }

    /** Only enabled entries were fetched; nothing is downloaded yet (status 0, empty path). */
    private UpdateInfoEntity toEntity(FirmResponseBean response, String id, String name, String code, int type,
                                      String thumbnailPath, String thumbnailWidth, String thumbnailHeight,
                                      String requiredVersion) {
        FirmResponseBean.LanguageBean lang = response.getLanguageBean();
        // A response without language data passes null for every language to getLinkPath.
        FirmResponseBean.LanguageBean.UrlBean en = lang == null ? null : lang.getEn();
        FirmResponseBean.LanguageBean.UrlBean ja = lang == null ? null : lang.getJa();
        FirmResponseBean.LanguageBean.UrlBean de = lang == null ? null : lang.getDe();
        FirmResponseBean.LanguageBean.UrlBean fr = lang == null ? null : lang.getFr();
        FirmResponseBean.LanguageBean.UrlBean es = lang == null ? null : lang.getEs();
        FirmResponseBean.LanguageBean.UrlBean it = lang == null ? null : lang.getIt();
        FirmResponseBean.LanguageBean.UrlBean zhCn = lang == null ? null : lang.getZhCn();
        FirmResponseBean.LanguageBean.UrlBean zhTw = lang == null ? null : lang.getZhTw();
        FirmResponseBean.LanguageBean.UrlBean nl = lang == null ? null : lang.getNl();
        FirmResponseBean.LanguageBean.UrlBean ru = lang == null ? null : lang.getRu();
        FirmResponseBean.LanguageBean.UrlBean ko = lang == null ? null : lang.getKo();
        // Each language gives two link paths, read with index 0 and then 1, in the fixed order en,
        // ja, de, fr, es, it, zh-CN, zh-TW, nl, ru, ko.
        return new UpdateInfoEntity(listBean.getVersionCode(), id, name, code, type,
                thumbnailPath, thumbnailWidth, thumbnailHeight, 1,
                response.getName(), response.getVersion(), response.getDate(), response.getSize(),
                response.getFirmUrl(), "", 0,
                FirmwareUpdateRepository.getLinkPath(en, 0), FirmwareUpdateRepository.getLinkPath(en, 1),
                FirmwareUpdateRepository.getLinkPath(ja, 0), FirmwareUpdateRepository.getLinkPath(ja, 1),
                FirmwareUpdateRepository.getLinkPath(de, 0), FirmwareUpdateRepository.getLinkPath(de, 1),
                FirmwareUpdateRepository.getLinkPath(fr, 0), FirmwareUpdateRepository.getLinkPath(fr, 1),
                FirmwareUpdateRepository.getLinkPath(es, 0), FirmwareUpdateRepository.getLinkPath(es, 1),
                FirmwareUpdateRepository.getLinkPath(it, 0), FirmwareUpdateRepository.getLinkPath(it, 1),
                FirmwareUpdateRepository.getLinkPath(zhCn, 0), FirmwareUpdateRepository.getLinkPath(zhCn, 1),
                FirmwareUpdateRepository.getLinkPath(zhTw, 0), FirmwareUpdateRepository.getLinkPath(zhTw, 1),
                FirmwareUpdateRepository.getLinkPath(nl, 0), FirmwareUpdateRepository.getLinkPath(nl, 1),
                FirmwareUpdateRepository.getLinkPath(ru, 0), FirmwareUpdateRepository.getLinkPath(ru, 1),
                FirmwareUpdateRepository.getLinkPath(ko, 0), FirmwareUpdateRepository.getLinkPath(ko, 1),
                requiredVersion);
    }
}
