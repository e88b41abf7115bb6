package cn.lorvaria.battlegrounds.volly;

public class NoConnectionError extends NetworkError {

    public NoConnectionError(){
        super();
    }

    public NoConnectionError(Throwable throwable){
        super(throwable);
    }
}
