/*
 * Holds the logged-in user's PersonalDB record in a static cache that mirrors the last stored
 * LitePal row. init must run before getPerson, isAnchor or isMechanism reflect the stored user.
 * add and modify update the cache only when the save succeeds, and delete clears both the table
 * and the cache. User type codes and flags are compared as strings.
 */
package com.albefen.jiuducaijing.dbmodel;

import com.albefen.jiuducaijing.bean.Personal;

public class UserInfo {

  public static final String USER = "1";
  public static final String ANCHOR = "2";
  public static final String ROBOT = "4";


  /**
   * Stays null until init finds a row or a save succeeds; the role checks treat null as neither
   * anchor nor institution.
   */
  private static PersonalDB sPersonalDB;
  private UserInfo() {
  }

  public static void init() {

    sPersonalDB = PersonalDB.findLast(PersonalDB.class);
  }

  public static PersonalDB getPerson() {
    return sPersonalDB;
  }

  public static void delete() {
    PersonalDB.deleteAll(PersonalDB.class);
    sPersonalDB = null;
  }

  public static void modify(PersonalDB personalDB) {
    if (personalDB.save()) {
      sPersonalDB = personalDB;
    }
  }

  public static void add(PersonalDB personalDB) {
    modify(personalDB);
  }

  /**
   * Copies each listed Personal field into a fresh PersonalDB row, so a field added to Personal is
   * stored only once it is copied here.
   */
  public static void add(Personal p) {

    PersonalDB person = new PersonalDB();
    person.setToken(p.getToken());
    person.setType(p.getType());
    person.setExpires(p.getExpires());
    person.setUsername(p.getUsername());
    person.setEmail(p.getEmail());
    person.setNickname(p.getNickname());
    person.setHeadimage(p.getHeadimage());
    person.setPhone(p.getPhone());
    person.setSharecode(p.getSharecode());
    person.setGradeid(p.getGradeid());
    person.setExpervalue(p.getExpervalue());
    person.setNinemoney(p.getNinemoney());
    person.setBalance(p.getBalance());
    person.setSignature(p.getSignature());
    person.setQq(p.getQq());
    person.setSina(p.getSina());
    person.setWeixin(p.getWeixin());
    person.setRoomcode(p.getRoomcode());
    person.setUsertype(p.getUsertype());
    person.setGender(p.getGender());
    person.setRoomid(p.getRoomid());
    person.setJob(p.getJob());
    person.setEmcid(p.getEmcid());
    person.setEmcpwd(p.getEmcpwd());
    person.setPassword(p.getPassword());
    person.setUserid(p.getUserid());
    person.setIsMechanism(p.getIsMechanism());
    person.setAddress(p.getAddress());
    person.setIsclosep2pchat(p.getIsclosep2pchat());
    if (person.save()) {
      sPersonalDB = person;
    }
  }

  public static boolean isAnchor() {
    // For example, a usertype of "2" gives true, while "1", "4" or no cached user gives false.
    return sPersonalDB != null ? isAnchor(sPersonalDB.getUsertype()) : false;
  }

  public static boolean isAnchor(String userType) {
    return ANCHOR.equals(userType);
  }

  /**
   * 是否是机构用户
   *
   * @return
   */
  public static boolean isMechanism() {
    return sPersonalDB != null && "1".equals(getPerson().getIsMechanism());
  }

  public static void  modifyIsCp2p(String isCP2P){
    // Reads the latest row from the database rather than the cache, so at least one stored row is
    // needed here.
    PersonalDB db=PersonalDB.findLast(PersonalDB.class);
    db.setIsclosep2pchat(isCP2P);
    modify(db);
  }
}
